/*
 * Per-day usage figures a usage loader gathers for a chart: durations and counts keyed by day key,
 * the first and last day keys (minTime, maxTime), the typical count per day (peakCount: the
 * average, or the earlier days' average when today is still below it; -1 before a load) and the
 * average duration. Loaders fill one instance under its own lock and hand out clones.
 */
package unnamed;

public final class UsageSnapshot implements Cloneable {
    public LongSparseMap durations;
    public LongSparseMap counts;
    public long minTime;
    public long maxTime;
    public int peakCount = -1;
    public long avgDuration;

    /** A copy whose maps are copies too, so later loads do not change it. */
    @Override
    public UsageSnapshot clone() {
        try {
            UsageSnapshot copy = (UsageSnapshot) super.clone();
            if (durations != null) {
                copy.durations = durations.clone();
            }
            if (counts != null) {
                copy.counts = counts.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
