/*
 * The chart host as the usage-log loaders and ModeDispatcher name it: a ChartHostActivity, where
 * onChartReset (the chart was touched, its cursor restarts) is the start of a touch.
 */
package unnamed;

public interface ChartHost extends ChartHostActivity {
    default void onChartReset() {
        onChartTouchStarted();
    }
}
