/*
 * Orders an UsageAggregator's keys by their summed usage time: kind 0 shortest first, kind 1
 * longest first. Keys without a total count as 0.
 */
package unnamed;

import java.util.Comparator;

public final class UsageComparator implements Comparator {
    public final UsageAggregator aggregator;
    public final byte kind;

    public UsageComparator(UsageAggregator aggregator, byte kind) {
        this.aggregator = aggregator;
        this.kind = kind;
    }

    @Override
    public int compare(Object left, Object right) {
        long a = totalOf(left);
        long b = totalOf(right);
        return kind == 0 ? Long.compare(a, b) : Long.compare(b, a);
    }

    private long totalOf(Object key) {
        Long total = (Long) aggregator.totalTime.get(key);
        return total == null ? 0L : total;
    }
}
