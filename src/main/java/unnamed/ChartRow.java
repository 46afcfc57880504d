/*
 * Pairs a metric name with a ChartSeries whose two longs start at -1, with lastSeen -1 and dirty
 * false.
 */
package unnamed;

public final class ChartRow {
    public final ChartSeries handle;
    public final String tag;
    public long lastSeen;
    public boolean dirty;

    public ChartRow(int index, String metricName) {
        this.handle = new ChartSeries(index, -1L, -1L);

        this.tag = metricName;
        this.lastSeen = -1L;

        this.dirty = false;
    }
}
