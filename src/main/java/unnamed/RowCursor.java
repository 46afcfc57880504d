/*
 * Base of the in-memory, numbers-only cursors that DataProvider serves (power history rows and
 * counts): subclasses give the columns, the row count and getLong/getInt; the other getters are
 * derived from getLong.
 */
package unnamed;

import android.database.AbstractCursor;

public abstract class RowCursor extends AbstractCursor {
    public RowCursor() {
        super();
    }

    @Override
    public String getString(int column) {
        return isNull(column) ? null : Long.toString(getLong(column));
    }

    @Override
    public short getShort(int column) {
        return (short) getLong(column);
    }

    @Override
    public float getFloat(int column) {
        return getLong(column);
    }

    @Override
    public double getDouble(int column) {
        return getLong(column);
    }
}
