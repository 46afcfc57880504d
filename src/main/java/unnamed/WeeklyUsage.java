/*
 * One app's usage over the days of a week card: per-day keys, durations and launch counts (same
 * order, newest first) plus the high-usage threshold, and the per-day averages the card shows
 * (taken over the days with any use; 0 when there is none).
 */
package unnamed;

import java.util.List;

public final class WeeklyUsage {
    public final List timeLabels;
    public final List values;
    public final List markers;
    /** The high-usage threshold in ms (0 = off), drawn as the chart's upper line. */
    public final long lastUsed;
    /** Average usage time per used day, in ms. */
    public final long totalTime;
    /** Average launches per used day. */
    public final int launchCount;

    public WeeklyUsage(List timeLabels, List values, List markers, long threshold) {
        this.timeLabels = timeLabels;
        this.values = values;
        this.markers = markers;
        this.lastUsed = threshold;
        long timeSum = 0L;
        long countSum = 0L;
        int days = 0;
        int size = Math.max(values == null ? 0 : values.size(), markers == null ? 0 : markers.size());
        for (int i = 0; i < size; i++) {
            long time = values != null && i < values.size() ? ((Number) values.get(i)).longValue() : 0L;
            long count = markers != null && i < markers.size() ? ((Number) markers.get(i)).longValue() : 0L;
            if (time != 0L || count != 0L) {
                timeSum += time;
                countSum += count;
                days++;
            }
        }
        this.totalTime = days == 0 ? 0L : timeSum / days;
        this.launchCount = days == 0 ? 0 : (int) Math.round((double) countSum / days);
    }
}
