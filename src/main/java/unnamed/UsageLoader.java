/*
 * Loader callbacks of UsageLogChartFragment's bar chart. onCreateLoader queries the usage table over
 * the app-usage window, of one app when the page names a package (AppCursor.queryByFilter: the
 * SwitchableCursorLoader of the page's log type, which sums the rows per day, per week for type 6 and
 * per month for type 7). onLoadFinished puts each total - usage time, notifications for type 11 - into
 * its bucket (day, week or month) as one bar (BucketBarRenderer, of counts for type 11), puts the
 * average under the chart and shows it; the circle's texts follow the chart cursor (ModeDispatcher
 * kind 19). A repeat delivery of the same cursor redraws nothing.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lorsaza.gphone.uninstaller.R;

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
        return AppCursor.queryByFilter(this.fragment.requireActivity(), this.fragment.getLogType(),
                this.fragment.getPackageName(), 1);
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
        UsageStatsSnapshot snapshot = loader instanceof SwitchableCursorLoader ? ((SwitchableCursorLoader) loader).getSnapshot() : null;
        LongSparseMap totals = snapshot == null ? null : logType == 11 ? snapshot.launchesByDay : snapshot.durationByDay;
        for (int i = 0; totals != null && i < totals.size2(); i++) {
            long bucket = bucketOf(logType, DateUtil.fromDayKey(totals.keyAt(i)));
            Long sum = buckets.get(bucket);
            buckets.put(bucket, (sum == null ? 0L : sum) + ((Number) totals.valueAt(i)).longValue());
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
                ? String.format(Locale.getDefault(), "%d %s", stats.average,
                        context.getString(R.string.noty_times).toLowerCase(Locale.getDefault()))
                : DateUtil.formatElapsedSpan(context, stats.average, 1, 2);
        page.averageView.setText(String.format(Locale.getDefault(), "%s %s", context.getString(R.string.average), average));
        long cursorTime = page.chartView.cursorTime;
        page.chartView.reset();
        page.chartView.cursorTime = cursorTime != 0L ? cursorTime : today;
        page.chartView.setRenderer(new BucketBarRenderer(context, stats, logType == 11));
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
