/*
 * Keeps an EntryTable of per-type storage figures and refills it from a database cursor under the
 * object's lock. clone returns a copy whose table field is set to a clone of this table.
 */
package unnamed;

import android.database.Cursor;

public final class CursorTable implements Cloneable {
    public EntryTable table;

    @Override
    public final CursorTable clone() {
        try {
            CursorTable clone = (CursorTable) super.clone();
            // super.clone copies only the reference, so the table is cloned separately to keep the
            // copy from holding this object's table reference.
            clone.table = this.table.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The do-while reads the current row before it calls moveToNext, so the caller must already
     * have moved the cursor onto its first row.
     */
    public final void loadFromCursor(Cursor cursor) {
        synchronized (this) {
            // Clearing first drops types that are no longer in the cursor, so their old figures do
            // not linger.
            this.table.entries.clear();
            do {
                cursor.getLong(6);
                long bytes = cursor.getLong(1);
                cursor.getInt(2);
                cursor.getInt(3);
                int type = cursor.getInt(7);
                int count = cursor.getInt(8);
                // Column 7 is the type key, column 8 the count and column 1 the byte total. If two
                // rows share a type, the later row overwrites the earlier values.
                StorageUsage entry = this.table.getOrCreate(type);
                entry.count = count;
                entry.bytes = bytes;
            } while (cursor.moveToNext());
        }
    }
}
