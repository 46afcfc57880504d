/*
 * Loader callbacks of UsageLogChartFragment's bar chart. onCreateLoader queries the activity log
 * over the app-usage window (PrefWnd.getAppUsageDuration days up to the end of today), of one app
 * when the page names a package: usage rows (loader mode 2: hour-slot usage in a LongCache) for
 * every log type but 11, notification rows (plain cursor) for type 11. onLoadFinished sums them
 * per bucket - day, week (type 6) or month (type 7) - into one bar each (BucketBarRenderer), puts
 * the average under the chart and shows it; the circle's texts follow the chart cursor
 * (ModeDispatcher kind 19). A repeat delivery of the same cursor redraws nothing.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;

public final class UsageLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    public final UsageLogChartFragment fragment;
    /** Set when the load was started by loadData (its args carry loaderArgsKey). */
    public boolean restored;
    public Cursor cursor;

    public UsageLoader(UsageLogChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        this.restored = args != null && args.getBoolean(UsageLogChartFragment.loaderArgsKey, false);
        Context context = this.fragment.requireContext();
        long end = DateSizeUtils.addDays(1, DateSizeUtils.startOfDay(System.currentTimeMillis()));
        long start = DateSizeUtils.addDays(-PrefWnd.getAppUsageDuration(context), end);
        String pkg = this.fragment.getPackageName();
        if (this.fragment.getLogType() == 11) {
            return EventQueries.buildPackageQuery(context, 0, pkg, new long[]{start}, new long[]{end}, false, false, true);
        }
        return EventQueries.buildPackageQuery(context, 2, pkg, new long[]{start}, new long[]{end}, true, false, false);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (this.cursor == data && data != null) {
            return;
        }
        this.cursor = data;
        UsageLogChartFragment page = this.fragment;
        Context context = page.getActivity();
        if (context == null || data == null || data.getCount() == 0) {
            page.showLoading();
            return;
        }
        int logType = page.getLogType();
        TreeMap<Long, Long> buckets = new TreeMap<>();
        if (logType == 11) {
            // One count per notification row, in the bucket of its time.
            if (data.moveToFirst()) {
                do {
                    long bucket = bucketOf(logType, data.getLong(1));
                    Long sum = buckets.get(bucket);
                    buckets.put(bucket, (sum == null ? 0L : sum) + 1L);
                } while (data.moveToNext());
            }
            data.moveToFirst();
        } else if (loader instanceof ModalCursorLoader) {
            LongCache cache = ((ModalCursorLoader) loader).snapshotRange();
            if (cache != null) {
                for (int i = 0; i < cache.store.size(); i++) {
                    long bucket = bucketOf(logType, cache.store.keyAt(i));
                    Long sum = buckets.get(bucket);
                    buckets.put(bucket, (sum == null ? 0L : sum) + cache.store.valueAt(i));
                }
            }
        }
        if (buckets.isEmpty()) {
            page.showLoading();
            return;
        }
        // Every bucket from the first one with data to today's gets a bar, 0 for a bucket without any.
        ArrayList<ChartPoint> points = new ArrayList<>();
        long today = bucketOf(logType, System.currentTimeMillis());
        for (long t = buckets.firstKey(); t <= today; t = nextBucket(logType, t)) {
            Long value = buckets.get(t);
            points.add(new ChartPoint(t, value == null ? 0L : value));
        }
        AverageStats stats = new AverageStats(points);
        String average = logType == 11
                ? String.format(Locale.getDefault(), "%d %s", stats.average, CountFormatter.formatUnit(context))
                : DateUtil.formatElapsedSpan(context, stats.average, 1, 2);
        page.averageView.setText(String.format(Locale.getDefault(), "%s %s", context.getString(R.string.average), average));
        long cursorTime = page.chartView.cursorTime;
        page.chartView.reset();
        page.chartView.cursorTime = cursorTime != 0L ? cursorTime : today;
        page.chartView.setRenderer(new BucketBarRenderer(context, stats));
        page.showChart(true);
        if (this.restored) {
            this.restored = false;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        this.cursor = null;
        this.fragment.showLoading();
    }

    /** The start of the day, week (type 6) or month (type 7) holding time. */
    public static long bucketOf(int logType, long time) {
        if (logType == 6) {
            return DateSizeUtils.startOfWeek(time);
        }
        if (logType == 7) {
            return DateSizeUtils.getMonthBoundary(time, true);
        }
        return DateSizeUtils.startOfDay(time);
    }

    /** The start of the bucket after the one starting at bucketStart. */
    public static long nextBucket(int logType, long bucketStart) {
        if (logType == 6) {
            return DateSizeUtils.startOfWeek(DateSizeUtils.addDays(8, bucketStart));
        }
        if (logType == 7) {
            return DateSizeUtils.getMonthBoundary(DateSizeUtils.getMonthBoundary(bucketStart, false) + 1L, true);
        }
        return DateSizeUtils.startOfDay(DateSizeUtils.addDays(1, bucketStart) + 3600000L);
    }
}
