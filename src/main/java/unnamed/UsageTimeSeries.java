/*
 * Second layer of UsageChartFragment's chart (UsageLogLoaderCallbacks, over the bars of the day durations): the
 * launches per day of a UsageStatsSnapshot as a line, drawn as UsageLineRenderer draws its hour counts; the cursor
 * label is the launch count of the day under the cursor. The snapshot's keys are day keys in every period.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class UsageTimeSeries extends UsageLineRenderer {

    public UsageTimeSeries(FragmentActivity context, int period, UsageStatsSnapshot snapshot) {
        super(context, launchesByDayStart(snapshot));
    }

    /** The snapshot's launches keyed by the start of each day (the chart's time axis). */
    public static LongCache launchesByDayStart(UsageStatsSnapshot snapshot) {
        LongCache cache = new LongCache(snapshot.minTime, snapshot.maxTime, false);
        LongSparseMap days = snapshot.launchesByDay;
        if (days != null) {
            for (int i = 0; i < days.size2(); i++) {
                cache.countsByHour.put(DateUtil.fromDayKey(days.keyAt(i)), days.valueAt(i));
            }
        }
        return cache;
    }

    @Override
    public long slotKey(long timestamp) {
        return DateUtil.startOfDay(timestamp);
    }
}
