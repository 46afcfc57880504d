/*
 * Reads rows from two cursors and caches each row's label and time in sparse arrays keyed by row
 * position.
 */
package unnamed;

import android.database.Cursor;

import androidx.collection.SparseArrayCompat;

public final class CursorLabelCache extends CursorRowBase {

    /**
     * Shared scratch record that every readRow call overwrites, so its contents are valid only
     * until the next call.
     */
    public final AppUsageRecord rowValues;
    public final SparseArrayCompat titleCache, idCache;
    public final SparseArrayCompat backupTitleCache, backupIdCache;

    public CursorLabelCache(Cursor primaryCursor, Cursor secondaryCursor) {
        super(primaryCursor, secondaryCursor);
        // Initial capacities follow the cursor row counts, and a null cursor gives a capacity of
        // 0.
        titleCache = new SparseArrayCompat(firstCursor == null ? 0 : firstCursor.getCount());
        idCache = new SparseArrayCompat(secondCursor == null ? 0 : secondCursor.getCount());
        backupTitleCache = new SparseArrayCompat(firstCursor == null ? 0 : firstCursor.getCount());
        backupIdCache = new SparseArrayCompat(secondCursor == null ? 0 : secondCursor.getCount());
        rowValues = new AppUsageRecord();
    }

    @SuppressWarnings("unchecked")
    public final String readRow(Cursor cursor, int idx, SparseArrayCompat append, SparseArrayCompat val) {
        final AppUsageRecord values = rowValues;
        try {
            if (cursor != null && cursor.moveToPosition(idx)) {
                CommonUtils.fillRecordFromCursor(cursor, values);
                final String result = values.label;
                final long tm = values.time;
                append.鷖(idx, result);
                val.鷖(idx, tm);
                return result;
            }
        } catch (Exception e) {
            ;
        }
        final String result = Integer.toString(idx);
        append.鷖(idx, result);
        val.鷖(idx, 0L);
        return result;
    }
}
