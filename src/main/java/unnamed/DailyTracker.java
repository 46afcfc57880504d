/*
 * Per-key daily helper of UsageAggregator2.aggregate: accumulate splits every record's duration over
 * the calendar days it covers into dailyTotals (local day start -> Long ms), widening firstDay and
 * lastDay; the cached dayStart/dayEnd are the bounds of the day of the last record start. finish
 * writes the totals into the key's UsageStatsSnapshot by day key (DateUtil.dayKey): the per-day
 * durations (with zero counts and launches, which these records do not carry), the first and last
 * day, and the average use per day.
 */
package unnamed;

import java.util.Calendar;

public final class DailyTracker {
    public final UsageStatsSnapshot snapshot;
    public final LongSparseMap dailyTotals = new LongSparseMap((Object) null);
    public final Calendar calendar = Calendar.getInstance();
    public long dayStart;
    public long dayEnd;
    public long firstDay = Long.MAX_VALUE;
    public long lastDay = Long.MIN_VALUE;

    public DailyTracker(UsageStatsSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public void finish() {
        UsageStatsSnapshot target = snapshot;
        target.reset();
        int days = dailyTotals.size2();
        if (days == 0) {
            return;
        }
        long total = 0L;
        Integer zero = 0;
        for (int i = 0; i < days; i++) {
            long key = DateUtil.dayKey(dailyTotals.keyAt(i));
            long duration = ((Long) dailyTotals.valueAt(i)).longValue();
            target.durationByDay.put(key, duration);
            target.countByDay.put(key, zero);
            target.launchesByDay.put(key, zero);
            total += duration;
        }
        target.minTime = DateUtil.dayKey(firstDay);
        target.maxTime = DateUtil.dayKey(lastDay);
        target.avgDuration = total / days;
    }
}
