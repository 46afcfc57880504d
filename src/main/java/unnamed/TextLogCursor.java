/*
 * One-row, one-column ("log") cursor holding the power history rendered as text, served by
 * DataProvider for pwr_history/log.
 */
package unnamed;

import android.database.AbstractCursor;
import android.database.Cursor;

public final class TextLogCursor extends AbstractCursor {
    public String text;

    @Override
    public String[] getColumnNames() {
        return new String[]{"log"};
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public String getString(int column) {
        return text;
    }

    @Override
    public short getShort(int column) {
        throw new UnsupportedOperationException("log is text");
    }

    @Override
    public int getInt(int column) {
        throw new UnsupportedOperationException("log is text");
    }

    @Override
    public long getLong(int column) {
        throw new UnsupportedOperationException("log is text");
    }

    @Override
    public float getFloat(int column) {
        throw new UnsupportedOperationException("log is text");
    }

    @Override
    public double getDouble(int column) {
        throw new UnsupportedOperationException("log is text");
    }

    @Override
    public int getType(int column) {
        return Cursor.FIELD_TYPE_STRING;
    }

    @Override
    public boolean isNull(int column) {
        return text == null;
    }
}
