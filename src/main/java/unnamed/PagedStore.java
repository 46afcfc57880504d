/*
 * The rows of a ModalCursorLoader mode 6/7 query (activity events with their app columns,
 * ActivityHistoryProvider.PROJECTION_DETAIL_FULL) summed per app, so the loader can close the database
 * cursor and hand out a PagedCursor over the sums (mode 6): the same columns as the usage table's per-app rows
 * (UsageContract.SUM_PROJECTION plus the latest time), which SortableAppListWnd's UsageCursorAdapter decodes
 * with AppCursor.populate; mode 7 hands the first six columns to PseudoAppAdapter (loadAppTotals). Each app
 * event (type 7) adds its part inside [minStart, maxEnd) to its app's time and counts as one launch; the
 * apps come most used first (oldest event first when timeAscending). Per package it also keeps the app
 * label and the latest event time (labels / times). Callers lock the store while they use it.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public final class PagedStore {
    /** Columns of PROJECTION_DETAIL_FULL: a.time, p.pkg, p.name (a.type 2, a.dur 4). */
    private static final int TIME = 1;
    private static final int PACKAGE = 6;
    private static final int NAME = 7;

    public final long minStart;
    public final long maxEnd;
    public final boolean timeAscending;
    /** Package name -> app label (the package name when the row has none). */
    public final HashMap<String, String> labels = new HashMap<>();
    /** Package name -> time of its latest event. */
    public final HashMap<String, Long> times = new HashMap<>();
    public String[] columns = new String[0];
    public final ArrayList<Object[]> rows = new ArrayList<>();

    public PagedStore(long minStart, long maxEnd, boolean timeAscending) {
        this.minStart = minStart;
        this.maxEnd = maxEnd;
        this.timeAscending = timeAscending;
    }

    public void clear() {
        rows.clear();
        labels.clear();
        times.clear();
    }

    /** Sums the cursor's app events (from the first row) per package into rows. */
    public void fill(Cursor cursor) {
        clear();
        columns = new String[]{"_id", "sum_utime", "sum_acount", "sum_noty", "pkg", "name", "time"};
        if (!cursor.moveToFirst()) {
            return;
        }
        HashMap<String, Object[]> apps = new HashMap<>();
        do {
            String pkg = cursor.getString(PACKAGE);
            if (pkg == null || (cursor.getInt(2) & 255) != 7) {
                continue;
            }
            long time = cursor.getLong(TIME);
            long used = Math.min(time + cursor.getLong(4), maxEnd) - Math.max(time, minStart);
            Object[] row = apps.get(pkg);
            if (row == null) {
                String name = cursor.getString(NAME);
                row = new Object[]{(long) apps.size() + 1, 0L, 0L, 0L, pkg, name != null ? name : pkg, time};
                apps.put(pkg, row);
                rows.add(row);
                labels.put(pkg, (String) row[5]);
            }
            row[1] = (Long) row[1] + Math.max(used, 0L);
            row[2] = (Long) row[2] + 1;
            row[6] = Math.max((Long) row[6], time);
            times.put(pkg, (Long) row[6]);
        } while (cursor.moveToNext());
        rows.sort((x, y) -> timeAscending ? Long.compare((Long) x[6], (Long) y[6]) : Long.compare((Long) y[1], (Long) x[1]));
    }
}
