/*
 * Per-group usage totals, keyed by the row index where each group starts. Five sparse arrays hold,
 * for that index, the group key, summed duration, summed launches, summed count and row count. A
 * table is filled by a single-group cursor scan or by a grouping scan over a cross-process cursor,
 * copied from a loader's AppSizeSummary or ModeOneCache, or cloned. clear empties all five arrays
 * so the object can be filled again.
 */
package unnamed;

import android.database.CrossProcessCursor;
import android.util.SparseArray;
import android.util.SparseIntArray;

public final class UsageStatsTable implements Cloneable {
	/**
	 * When true, rows are grouped by the hash of the package name in column 5; otherwise by the
	 * long in column 6.
	 */
	public final boolean useStringKeys;
	public SparseArray totalDurations;
	public SparseIntArray totalLaunches;
	public SparseIntArray totalCounts;
	public SparseIntArray rowCounts;
	public SparseArray keys;

	public UsageStatsTable(boolean useStringKeys) {
		this.useStringKeys = useStringKeys;

		// Initial capacity only; the arrays grow as entries are added.
		final int size = 64;
		totalDurations = new SparseArray(size);
		totalLaunches = new SparseIntArray(size);
		totalCounts = new SparseIntArray(size);
		rowCounts = new SparseIntArray(size);
		keys = new SparseArray(size);
	}

	/**
	 * The same table filled by SwitchableCursorLoader under its other name (AppSizeSummary: sizes =
	 * totalDurations, fileCounts = totalLaunches, dirCounts = totalCounts, itemCounts = rowCounts):
	 * a copy, so the loader can go on filling its own.
	 */
	public static UsageStatsTable of(AppSizeSummary summary) {
		UsageStatsTable table = new UsageStatsTable(summary.groupByTitle);
		table.keys = summary.keys.clone();
		table.totalDurations = summary.sizes.clone();
		table.totalLaunches = summary.fileCounts.clone();
		table.totalCounts = summary.dirCounts.clone();
		table.rowCounts = summary.itemCounts.clone();
		return table;
	}

	/** A copy of a mode-1 loader's totals (ModeOneCache: the same table, one group). */
	public static UsageStatsTable of(ModeOneCache cache) {
		UsageStatsTable table = new UsageStatsTable(false);
		table.keys = cache.keys.clone();
		table.totalDurations = cache.sizes.clone();
		table.totalLaunches = cache.fileCounts.clone();
		table.totalCounts = cache.dirCounts.clone();
		table.rowCounts = cache.itemCounts.clone();
		return table;
	}

	public final void clear() {
		totalDurations.clear();
		totalLaunches.clear();
		totalCounts.clear();
		rowCounts.clear();
		keys.clear();
	}

	/**
	 * Sums every row from the cursor's current position to its end into one group at index 0,
	 * overwriting any earlier entry there. The do-while reads before moving, so the cursor must
	 * already be on a row. The key is the first non-zero column-6 value, or 0 if all are zero.
	 */
	public final void populateFromCursor(AppCursorFactory appCursor) {
		long utime;
		int launches, count, rowCount = 0;
		long sumUtime = 0;
		int sumLaunches = 0;
		int sumCount = 0;
		long key = 0;

		do {
			long lkey = appCursor.getLong(6);

			utime = appCursor.getLong(1);

			launches = appCursor.getInt(2);

			count = appCursor.getInt(3);

			if (key == 0) {
				key = lkey;
			}
			sumUtime += utime;
			sumLaunches += launches;
			sumCount += count;
			rowCount += 1;
		} while (appCursor.moveToNext());

		keys.put(0, key);
		totalDurations.put(0, sumUtime);
		totalLaunches.put(0, sumLaunches);
		totalCounts.put(0, sumCount);
		rowCounts.put(0, rowCount);
	}

	/**
	 * Emits one group for each run of consecutive rows that share a key, stored at the index of
	 * the run's first row; keys A, A, B give entries at 0 (two rows) and 2 (one row). Equal keys
	 * that are not adjacent form separate groups.
	 */
	public final void populateFromCrossProcessCursor(CrossProcessCursor appCursor) {
		long key = 0;
		long sumUtime = 0;
		int sumLaunches = 0, sumCount = 0, rowCount = 0, rowIndex = 0, currentRowIndex = 0;

		// One AppInfo buffer is reused for every row.
		AppInfo buf = new AppInfo();

		do {
			if (!(useStringKeys)) {
				buf.codeSize = appCursor.getLong(6);

				buf.dataSize = appCursor.getLong(1);

				buf.appFlags = appCursor.getInt(2);

				buf.appUid = appCursor.getInt(3);
			} else {
				buf.packageName = appCursor.getString(5);

				buf.dataSize = appCursor.getLong(1);

				buf.appFlags = appCursor.getInt(2);

				buf.appUid = appCursor.getInt(3);
			}

			long lkey;
			long lutime;
			int lLaunches;
			int lCount;
			if (!(useStringKeys)) {
				lkey = buf.codeSize;
				lutime = buf.dataSize;
				lLaunches = buf.appFlags;
				lCount = buf.appUid;
			} else {
				AppCursor.postProcess(buf);
				// In string mode the buffer goes through AppCursor.postProcess before hashing; two
				// names with equal hashCode fall into one group.
				lkey = buf.packageName.hashCode();
				lutime = buf.dataSize;
				lLaunches = buf.appFlags;
				lCount = buf.appUid;
			}

			// The first row seeds the key, so the first comparison never closes a group.
			if (rowIndex == 0) {
				key = lkey;
			}

			// a new key closes the group that started at currentRowIndex
			if (lkey != key) {
				keys.put(currentRowIndex, key);
				totalDurations.put(currentRowIndex, sumUtime);
				totalLaunches.put(currentRowIndex, sumLaunches);
				totalCounts.put(currentRowIndex, sumCount);
				rowCounts.put(currentRowIndex, rowCount);
				
				currentRowIndex = rowIndex;
				key = lkey;
				sumUtime = 0;
				sumLaunches = 0;
				sumCount = 0;
				rowCount = 0;
			}

			sumUtime += lutime;
			sumLaunches += lLaunches;
			sumCount += lCount;
			rowCount += 1;
			rowIndex += 1;
		} while (appCursor.moveToNext());

		// The last run is written here, because no key change follows it inside the loop.
		keys.put(currentRowIndex, key);
		totalDurations.put(currentRowIndex, sumUtime);
		totalLaunches.put(currentRowIndex, sumLaunches);
		totalCounts.put(currentRowIndex, sumCount);
		rowCounts.put(currentRowIndex, rowCount);
	}

	@Override
	public final UsageStatsTable clone() {
		try {
			// super.clone copies the fields shallowly, so each array is cloned as well and the
			// copy can change without affecting the original.
			UsageStatsTable copy = (UsageStatsTable) super.clone();
			copy.totalDurations = totalDurations.clone();
			copy.totalLaunches = totalLaunches.clone();
			copy.totalCounts = totalCounts.clone();
			copy.rowCounts = rowCounts.clone();
			copy.keys = keys.clone();
			return (copy);
		} catch (CloneNotSupportedException ex) {
		}
		return (null);
	}

}
