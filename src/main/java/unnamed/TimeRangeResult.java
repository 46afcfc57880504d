/*
 * Result of TimeRangeViewModel's load: one Entry per day of the range, in day order, each the day's
 * longest foreground activity as (start time, duration), or (day start, -1) for a day without one.
 * count is the number of days with an activity; duration (and total, which the dashboard's sleep
 * card shows as "Average ... / day") is the average per such day (0 when there is none).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TimeRangeResult {
    /** A range without entries (nothing loaded). */
    public static final TimeRangeResult EMPTY = new TimeRangeResult(new ArrayList<>());

    public final List<Entry> items;
    public final int count;
    public final long total;
    public final long duration;
    /** The names the sleep chart layers read: ranges = items, rangeCount = their number, trailingMillis = duration. */
    public final List<Entry> ranges;
    public final int rangeCount;
    public final long trailingMillis;

    public TimeRangeResult(ArrayList<Entry> items) {
        this.items = items;
        this.ranges = items;
        this.rangeCount = items.size();
        int days = 0;
        long sum = 0L;
        for (Entry entry : items) {
            if (entry.duration >= 0L) {
                days++;
                sum += entry.duration;
            }
        }
        this.count = days;
        this.duration = days == 0 ? 0L : sum / days;
        this.total = this.duration;
        this.trailingMillis = this.duration;
    }

    /** The day points of a sleep series (ChartPoint: day, duration or -1) as a range result. */
    public static TimeRangeResult of(AverageStats stats) {
        ArrayList<Entry> entries = new ArrayList<>();
        for (Object item : stats.items) {
            if (item instanceof ChartPoint) {
                entries.add(new Entry(((ChartPoint) item).timestamp, ((ChartPoint) item).value));
            }
        }
        return new TimeRangeResult(entries);
    }

    /** One day of the range: the start time of its longest activity and its duration (-1: none). */
    public static final class Entry extends SleepRecord {
        public final long timestamp;
        public final long duration;

        public Entry(long timestamp, long duration) {
            super(timestamp, duration);
            this.timestamp = timestamp;
            this.duration = duration;
        }
    }
}
