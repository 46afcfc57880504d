/*
 * ModalCursorLoader's mode-10 store: the notification counts per hour of the loaded range (a
 * UsageSample; counts is its bucket map) and the index of the hour the chart has selected (-1 none).
 */
package unnamed;

public final class TimelineCache extends UsageSample {
    /** The hour buckets (the same map as buckets). */
    public LongSparseMap counts;
    public int selectedIndex = -1;

    public TimelineCache(long rangeStart, long rangeEnd) {
        super(rangeStart, rangeEnd);
        this.counts = this.buckets;
    }

    @Override
    public ChartData copy() {
        TimelineCache copy = (TimelineCache) super.copy();
        copy.counts = copy.buckets;
        return copy;
    }
}
