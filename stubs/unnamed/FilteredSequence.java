/*
 * Stands in for Kotlin's FilteringSequence copy the decompiled MiniSleepTimeBarChartView used for its max-end scan, now a plain loop over the ChartPoint items.
 * The name is only imported there; nothing uses it.
 */
package unnamed;

public final class FilteredSequence {
    private FilteredSequence() {
    }
}
