/*
 * Totals size, file, directory and row counts from a cursor into five parallel sparse arrays that
 * share one integer index. setAllStats folds every remaining row into index 0. addAll splits the
 * rows into runs of equal key and stores each run at the row index where the run began. Both read
 * the cursor's current row before moving, so the cursor must already sit on a row. Neither clears
 * old entries.
 */
package unnamed;

import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseIntArray;

public final class AppSizeSummary implements Cloneable {
    public SparseArray keys;
    public SparseArray sizes;
    public SparseIntArray dirCounts;
    public SparseIntArray fileCounts;
    public SparseIntArray itemCounts;
    /**
     * When true, addAll keys rows by the hash of the label in column 5 instead of the long in
     * column 6.
     */
    public final boolean groupByTitle;

    public AppSizeSummary(boolean z) {
        this.groupByTitle = z;
        this.sizes = new SparseArray(64);
        this.fileCounts = new SparseIntArray(64);
        this.dirCounts = new SparseIntArray(64);
        this.itemCounts = new SparseIntArray(64);
        this.keys = new SparseArray(64);
    }

    /** addAll under the name SwitchableCursorLoader uses for its grouped loads (types 1 and 10). */
    public final void aggregateGrouped(Cursor cursor) {
        addAll(cursor);
    }

    /** setAllStats under the name SwitchableCursorLoader uses for its one-group loads (types 3 and 4). */
    public final void aggregateAll(Cursor cursor) {
        setAllStats(cursor);
    }

    // Sums the remaining rows into one group keyed by the first row's key.
    public final void setAllStats(Cursor cursor) {
        int itemCount = 0;
        int fileCount = 0;
        int dirCount = 0;
        long key = 0L;
        long size = 0L;
        do {
            long rowKey = cursor.getLong(6);
            long rowSize = cursor.getLong(1);
            int rowFiles = cursor.getInt(2);
            int rowDirs = cursor.getInt(3);
            // The key is the first nonzero key seen, so rows whose key is 0 leave it open for a
            // later row.
            if (key == 0L) {
                key = rowKey;
            }
            size += rowSize;
            fileCount += rowFiles;
            dirCount += rowDirs;
            itemCount++;
        } while (cursor.moveToNext());
        this.sizes.put(0, size);
        this.fileCounts.put(0, fileCount);
        this.dirCounts.put(0, dirCount);
        this.itemCounts.put(0, itemCount);
        this.keys.put(0, key);
    }

    // Sums consecutive rows with the same key; each group is stored at the index of its first row.
    public final void addAll(Cursor cursor) {
        AppUsageRecord record = new AppUsageRecord();
        int row = 0;
        long groupKey = 0L;
        int groupStart = 0;
        long groupSize = 0L;
        int groupFiles = 0;
        int groupDirs = 0;
        int groupItems = 0;
        do {
            int dirs;
            long key;
            long size;
            int files;
            // In both branches, column 1 gives the size, 2 the file count and 3 the directory
            // count; only the source of the key differs.
            if (!this.groupByTitle) {
                record.firstTime = cursor.getLong(6);
                record.duration = cursor.getLong(1);
                record.launchCount = cursor.getInt(2);
                dirs = cursor.getInt(3);
                record.fgServices = dirs;
                key = record.firstTime;
                size = record.duration;
                files = record.launchCount;
            } else {
                record.label = cursor.getString(5);
                record.duration = cursor.getLong(1);
                record.launchCount = cursor.getInt(2);
                record.fgServices = cursor.getInt(3);
                // Called before the label is hashed, so the key comes from the label as it stands
                // after this call.
                UsageHistoryUtil.obfuscateDeviceId(record);
                key = record.label.hashCode();
                size = record.duration;
                files = record.launchCount;
                dirs = record.fgServices;
            }
            if (row == 0) {
                groupKey = key;
            }
            // Runs are consecutive: keys A, A, B, A give three entries, at index 0 (A, 2 rows), 2
            // (B, 1 row) and 3 (A, 1 row).
            if (key != groupKey) {
                this.keys.put(groupStart, groupKey);
                this.sizes.put(groupStart, groupSize);
                this.fileCounts.put(groupStart, groupFiles);
                this.dirCounts.put(groupStart, groupDirs);
                this.itemCounts.put(groupStart, groupItems);
                groupStart = row;
                groupKey = key;
                groupSize = 0L;
                groupFiles = 0;
                groupDirs = 0;
                groupItems = 0;
            }
            groupSize += size;
            groupFiles += files;
            groupDirs += dirs;
            groupItems++;
            row++;
        } while (cursor.moveToNext());
        // The last run never meets a differing key inside the loop, so it is stored here.
        this.sizes.put(groupStart, groupSize);
        this.fileCounts.put(groupStart, groupFiles);
        this.dirCounts.put(groupStart, groupDirs);
        this.itemCounts.put(groupStart, groupItems);
        this.keys.put(groupStart, groupKey);
    }

    /**
     * Resets all five arrays, which reuse needs because both aggregation methods only overwrite
     * the indices they write.
     */
    public final void clearAll() {
        this.sizes.clear();
        this.fileCounts.clear();
        this.dirCounts.clear();
        this.itemCounts.clear();
        this.keys.clear();
    }

    @Override
    public final AppSizeSummary clone() {
        try {
            AppSizeSummary oldSum = (AppSizeSummary)super.clone();
            // Each of the five arrays is cloned, so changes to the copy's maps do not reach this
            // instance.
            oldSum.sizes = this.sizes.clone();
            oldSum.fileCounts = this.fileCounts.clone();
            oldSum.dirCounts = this.dirCounts.clone();
            oldSum.itemCounts = this.itemCounts.clone();
            oldSum.keys = this.keys.clone();
            return oldSum;
        } catch(CloneNotSupportedException ex) {
            return null;
        }
    }
}
