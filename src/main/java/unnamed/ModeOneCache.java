/*
 * The usage totals a mode-1 ModalCursorLoader keeps next to its cursor (the same table as
 * AppSizeSummary / UsageStatsTable, one group): fill sums the usage rows (column 1 time,
 * 2 launches, 3 count, key from column 6) into entry 0; the loader's reset puts back the empty
 * DEFAULT_* counts, so an empty table is one whose itemCounts is empty.
 */
package unnamed;

import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseIntArray;

public final class ModeOneCache {
    public static final SparseIntArray DEFAULT_FILE_COUNTS = new SparseIntArray(0);
    public static final SparseIntArray DEFAULT_DIR_COUNTS = new SparseIntArray(0);
    public static final SparseIntArray DEFAULT_ITEM_COUNTS = new SparseIntArray(0);

    public SparseArray keys = new SparseArray(1);
    public SparseArray sizes = new SparseArray(1);
    public SparseIntArray fileCounts = DEFAULT_FILE_COUNTS;
    public SparseIntArray dirCounts = DEFAULT_DIR_COUNTS;
    public SparseIntArray itemCounts = DEFAULT_ITEM_COUNTS;

    /** Sums the cursor's rows (it must sit on its first row) into entry 0; fresh arrays, so the defaults stay empty. */
    public void fill(Cursor cursor) {
        long key = 0L;
        long size = 0L;
        int files = 0;
        int dirs = 0;
        int items = 0;
        do {
            if (key == 0L) {
                key = cursor.getLong(6);
            }
            size += cursor.getLong(1);
            files += cursor.getInt(2);
            dirs += cursor.getInt(3);
            items++;
        } while (cursor.moveToNext());
        SparseArray newKeys = new SparseArray(1);
        SparseArray newSizes = new SparseArray(1);
        SparseIntArray newFiles = new SparseIntArray(1);
        SparseIntArray newDirs = new SparseIntArray(1);
        SparseIntArray newItems = new SparseIntArray(1);
        newKeys.put(0, key);
        newSizes.put(0, size);
        newFiles.put(0, files);
        newDirs.put(0, dirs);
        newItems.put(0, items);
        keys = newKeys;
        sizes = newSizes;
        fileCounts = newFiles;
        dirCounts = newDirs;
        itemCounts = newItems;
    }
}
