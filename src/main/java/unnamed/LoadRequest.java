/*
 * What a usage chart is asked to show (ChartView.loadData): the requesting screen, the per-day usage
 * totals (UsageStatsSnapshot: one bar per day), the hourly cache of the same range (its average is
 * the summary) and whether it covers all apps (no single package), and the high-usage limit the
 * chart marks with a line (-1 for none).
 */
package unnamed;

public final class LoadRequest {
    public final Object host;
    public final UsageStatsSnapshot usage;
    public final LongCache cache;
    public final boolean allApps;
    public long limit = -1;

    public LoadRequest(Object host, UsageStatsSnapshot usage, LongCache cache, boolean allApps) {
        this.host = host;
        this.usage = usage;
        this.cache = cache;
        this.allApps = allApps;
    }
}
