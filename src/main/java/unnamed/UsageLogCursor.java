/*
 * Read-only cursor over three parallel arrays, with one row per index: column 0 is time, 1 is flag
 * and 2 is level. The row count is the length of times, so flags and levels must be at least that
 * long. Values are read at the cursor's current position, every column reports integer type and no
 * value is ever null.
 */
package unnamed;

import android.database.Cursor;

public final class UsageLogCursor extends RowCursor {

    public Long[] times;
    public Byte[] levels;
    public Integer[] flags;

    /**
     * Drops the arrays after closing, so getCount then returns 0 and reading a column throws
     * NullPointerException.
     */
    @Override
    public void close() {
        super.close();
        times = null;
        flags = null;
        levels = null;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String[] getColumnNames() {
        return new String[] { "time", "flag", "level" };
    }

    @Override
    public int getCount() {
        return times != null ? times.length : 0;
    }

    @Override
    public int getInt(int col) {
        if (col == 1) {
            return flags[getPosition()];
        } else if (col == 2) {
            return levels[getPosition()];
        } else {
            return 0;
        }
    }

    /**
     * Widens whichever column is asked for; the level goes through getShort, and unknown columns
     * give 0.
     */
    @Override
    public long getLong(int col) {
        if (col == 0) {
            return times[getPosition()];
        } else if (col == 1) {
            return getInt(col);
        } else if (col == 2) {
            return getShort(col);
        } else {
            return 0;
        }
    }

    @Override
    public short getShort(int col) {
        if (col == 2) {
            return levels[getPosition()];
        } else {
            return 0;
        }
    }

    @Override
    public int getType(int columnIndex) {
        return Cursor.FIELD_TYPE_INTEGER;
    }

    @Override
    public boolean isNull(int columnIndex) {
        return false;
    }
}
