/*
 * A screen that hosts a usage chart inside a swipeable pager: the chart's gesture listener
 * (DelegatingHolder2 kind 26, ModeDispatcher kind 19) tells it when a touch on the chart starts and
 * ends, so the host can hold its pager still while the chart is dragged.
 */
package unnamed;

public interface ChartHostActivity {
    void onChartTouchStarted();

    void onChartTouchEnded();
}
