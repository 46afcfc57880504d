/*
 * Merges one day's time-mode usage into a grouped UsageStatsResult (CoroutineAction kind 17):
 * variant 1 groups by week (groupMode 1), variant 0 by month (groupMode 2); the day's durations and
 * counts are added to the entry of the period that holds the day. first tracks the period the
 * current day goes to, second the period the previous day went to (with their day counts).
 */
package unnamed;

public final class EntryMerger {
    public final MergeState first;
    public final MergeState second;
    public final long day;
    public final UsageStatsResult target;
    public final byte variant;
    private boolean counted;

    public EntryMerger(MergeState first, MergeState second, long day, UsageStatsResult target, byte variant) {
        this.first = first;
        this.second = second;
        this.day = day;
        this.target = target;
        this.variant = variant;
    }

    /** Adds one mode's values of the day to its period's entry. */
    public void visit(long modeId, long duration, int count) {
        long period = target.periodStart(day);
        if (!counted) {
            counted = true;
            if (first.period != period) {
                second.period = first.period;
                second.days = first.days;
                first.period = period;
                first.days = 0;
            }
            first.days++;
        }
        target.add(period, modeId, duration, count);
    }
}
