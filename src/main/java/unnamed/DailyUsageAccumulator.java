/*
 * Collects per-day usage totals for one AppUsageEntry in a LongSparseArray and tracks the earliest
 * and latest times. flush() moves each total into the entry's dailyStats, then writes the first
 * day, the last day and the rounded daily average.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.Calendar;

public final class DailyUsageAccumulator {
    public final Calendar calendar = DateSizeUtils.newCalendar();
    public final AppUsageEntry entry;
    public final LongSparseArray dailyTotals;
    public long minTime;
    public long lastStart;
    public long maxTime;
    public long lastEnd;

    public DailyUsageAccumulator(AppUsageEntry entry) {
        this.entry = entry;
        this.dailyTotals = new LongSparseArray<>(null);
        // The extremes start inverted so the first real time replaces both; if no time ever
        // arrives, flush passes these extremes to getDayKey.
        this.minTime = Long.MAX_VALUE;
        this.maxTime = Long.MIN_VALUE;
    }

    public final void flush() {
        LongSparseArray totals = this.dailyTotals;
        int count = totals.ゲ();
        long avg = 0;
        AppUsageEntry entry = this.entry;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                long dayKey = DateSizeUtils.getDayKey(totals.靋(i));
                long duration = ((Number) totals.韡(i)).longValue();
                entry.dailyStats.addUsage(duration, dayKey);
                avg += duration;
            }
            totals.孌();
            // rounded average per day
            avg = (avg + (count / 2)) / count;
        }
        entry.firstDay = DateSizeUtils.getDayKey(this.minTime);
        entry.lastDay = DateSizeUtils.getDayKey(this.maxTime);
        entry.averageUsage = avg;
    }
}
