/*
 * A day (or bucket) series of ChartPoints with the average and count of its known values.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class AverageStats {

    public static final AverageStats EMPTY;

    public final List items;
    public final long average;
    public final int count;

    static {
        EMPTY = new AverageStats(java.util.Collections.emptyList());
    }

    /**
     * The average and count cover the points whose value is not negative (-1 marks a day without
     * data); the average is rounded to whole milliseconds.
     */
    public AverageStats(List items) {
        this.items = items;
        int i = 0;
        double sum = 0.0;
        for (Object item : (Collection) items) {
            long value = ((ChartPoint) item).value;
            if (value >= 0) {
                sum += (double) value;
                i++;
            }
        }
        if (i > 0) {
            this.average = Math.round(sum / i);
            this.count = i;
            return;
        }
        this.average = 0;
        this.count = 0;
    }

    /**
     * The total usage of every bucket of the cache, in key order, one point each; null when the
     * cache holds no bucket.
     */
    public static AverageStats ofBucketTotals(UsageStatsCache cache) {
        List<Long> keys = new java.util.ArrayList<>(cache.listKeys());
        java.util.Collections.sort(keys);
        if (keys.isEmpty()) {
            return null;
        }
        java.util.ArrayList<ChartPoint> points = new java.util.ArrayList<>();
        for (Long key : keys) {
            CounterTable table = cache.getUsage(key);
            points.add(new ChartPoint(key, table != null ? Math.max(0L, table.getTotal()) : 0L));
        }
        return new AverageStats(points);
    }
}
