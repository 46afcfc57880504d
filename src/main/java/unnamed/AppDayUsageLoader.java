/*
 * The usage calendar's loader (AppCalendarFragment through EventCursorCallbacks): the activity log's
 * usage rows of the app-usage window (PrefWnd.getAppUsageDuration days up to today), of one app when
 * a package is given, summed per day into a UsageSnapshot (durations and launch counts keyed by day
 * key, the first and last day keys, the average usage per used day). Apps on the ignored list are
 * left out. getSnapshot hands out a copy, or null when no day has usage.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class AppDayUsageLoader extends CursorLoader {
    public final UsageSnapshot stats = new UsageSnapshot();

    public AppDayUsageLoader(Context context, String packageName, long start, long end) {
        super(context, ActivityHistoryProvider.ACT_URI, ActivityHistoryProvider.PROJECTION_DETAIL,
                (packageName != null ? "(p.pkg=?) AND " : "")
                        + EventQueries.buildTimeRangeSelection(new long[]{start}, true, false, false),
                EventQueries.buildQueryArgs(packageName, new long[]{start}, new long[]{end}), "a.time DESC, a._id DESC");
        stats.durations = new LongSparseMap(64);
        stats.counts = new LongSparseMap(64);
    }

    /** The window of the usage calendar: the usage duration's days up to the end of today. */
    public static AppDayUsageLoader forCalendar(Context context, String packageName) {
        long end = DateSizeUtils.addDays(1, DateSizeUtils.startOfDay(System.currentTimeMillis()));
        long start = DateSizeUtils.addDays(-PrefWnd.getAppUsageDuration(context), end);
        return new AppDayUsageLoader(context, packageName, start, end);
    }

    public final UsageSnapshot getSnapshot() {
        synchronized (stats) {
            return stats.durations.size2() != 0 ? stats.clone() : null;
        }
    }

    @Override
    public final Cursor loadInBackground() {
        Cursor cursor = null;
        try {
            cursor = super.loadInBackground();
        } catch (Exception ignored) {
        }
        synchronized (stats) {
            stats.durations.clear();
            stats.counts.clear();
            stats.minTime = 0L;
            stats.maxTime = 0L;
            stats.avgDuration = 0L;
            stats.peakCount = -1;
            if (cursor == null || !cursor.moveToFirst()) {
                return cursor;
            }
            IgnoredAppsManager ignored = IgnoredAppsManager.getInstance(getContext());
            AppInfo row = new AppInfo();
            // days in ascending key order are built in a second pass below
            java.util.TreeMap<Long, long[]> days = new java.util.TreeMap<>();
            do {
                EventQueries.readEventRow(cursor, row);
                if (row.appFlags != 7 || (row.versionName != null && ignored.isIgnored(row.versionName))) {
                    continue;
                }
                long key = DateSizeUtils.getDayKey(row.dataSize);
                long[] sums = days.get(key);
                if (sums == null) {
                    sums = new long[2];
                    days.put(key, sums);
                }
                sums[0] += row.installTime;
                sums[1]++;
            } while (cursor.moveToNext());
            cursor.moveToFirst();
            long total = 0L;
            long launches = 0L;
            for (java.util.Map.Entry<Long, long[]> e : days.entrySet()) {
                stats.durations.append(e.getKey(), e.getValue()[0]);
                stats.counts.append(e.getKey(), (int) e.getValue()[1]);
                total += e.getValue()[0];
                launches += e.getValue()[1];
            }
            if (!days.isEmpty()) {
                stats.minTime = days.firstKey();
                stats.maxTime = days.lastKey();
                stats.avgDuration = total / days.size();
                stats.peakCount = (int) (launches / days.size());
            }
        }
        return cursor;
    }
}
