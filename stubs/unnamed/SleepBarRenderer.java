/*
 * Stands in for the sleep-bar renderer the decompiled MiniSleepTimeBarChartView named; its bars are drawn by unnamed.SleepTimeBarDrawable.
 * The name is only imported there; nothing uses it.
 */
package unnamed;

public final class SleepBarRenderer {
    private SleepBarRenderer() {
    }
}
