/*
 * Pairs a metric name with an ItemData (id, huTime, lcTime) whose two longs start at -1, with lastSeen -1 and dirty
 * false.
 */
package unnamed;

public final class ChartRow {
    public final ItemData handle;
    public final String tag;
    public long lastSeen;
    public boolean dirty;

    public ChartRow(int index, String metricName) {
        this.handle = new ItemData(index, -1L, -1L);

        this.tag = metricName;
        this.lastSeen = -1L;

        this.dirty = false;
    }
}
