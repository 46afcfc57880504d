/*
 * Keeps a per-app EntryTable that loadFromCursor rebuilds under this object's lock; clone copies
 * the object, then gives the copy cache.clone() instead of the shared reference.
 */
package unnamed;

import android.database.Cursor;

public final class PackageTable implements Cloneable {
    public EntryTable cache;

    @Override
    public final PackageTable clone() {
        //noinspection CatchMayIgnoreException
        try {
            final PackageTable copy = (PackageTable) super.clone();

            copy.cache = cache.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public final void loadFromCursor(Cursor appsCursor) {
        synchronized (this) {
            cache.entries.clear();

            // The cursor must already sit on a row, because the first row is read before any
            // moveToNext. Columns 6, 2 and 3 are read and discarded; column 7 gives the id, 8 the
            // count and 1 the bytes value.
            do {
                appsCursor.getLong(6);
                long lastTime = appsCursor.getLong(1);
                appsCursor.getInt(2);
                appsCursor.getInt(3);
                int appId = appsCursor.getInt(7);
                int totFlags = appsCursor.getInt(8);
                StorageUsage record = cache.getOrCreate(appId);
                record.count = totFlags;
                record.bytes = lastTime;
            } while(appsCursor.moveToNext());
        }
    }
}
