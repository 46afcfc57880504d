/*
 * Result of TimeRangeViewModel's load: one Entry per day of the range, in day order, each the day's
 * longest foreground activity as (start time, duration), or (day start, -1) for a day without one.
 * count is the number of days with an activity, total their summed duration and duration the
 * average per such day (0 when there is none).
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

    public TimeRangeResult(ArrayList<Entry> items) {
        this.items = items;
        int days = 0;
        long sum = 0L;
        for (Entry entry : items) {
            if (entry.duration >= 0L) {
                days++;
                sum += entry.duration;
            }
        }
        this.count = days;
        this.total = sum;
        this.duration = days == 0 ? 0L : sum / days;
    }

    /** One day of the range: the start time of its longest activity and its duration (-1: none). */
    public static final class Entry {
        public final long timestamp;
        public final long duration;

        public Entry(long timestamp, long duration) {
            this.timestamp = timestamp;
            this.duration = duration;
        }
    }
}
