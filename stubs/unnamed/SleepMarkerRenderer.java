/*
 * Stands in for the sleep-marker renderer the decompiled MiniSleepTimeBarChartView named; its points, line and labels are drawn by unnamed.SleepChartRenderer.
 * The name is only imported there; nothing uses it.
 */
package unnamed;

public final class SleepMarkerRenderer {
    private SleepMarkerRenderer() {
    }
}
