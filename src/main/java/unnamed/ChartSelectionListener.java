/*
 * A chart's listener under the names the chart pages' selection holder (DelegatingHolder2 kind 26)
 * implements: a touch began / ended, the cursor rests on a time. It is the chart's GestureListener
 * (ChartView.listener): onDown, onUp and onCursorMoved reach these.
 */
package unnamed;

public interface ChartSelectionListener extends GestureListener {
    void onChartTouchStart();

    void onChartTouchEnd();

    void onValueSelected(long time);

    /** The selection was cleared (the chart was reset, nothing selected); nothing by default. */
    default void onReset() {
    }

    @Override
    default void onDown() {
        onChartTouchStart();
    }

    @Override
    default void onUp() {
        onChartTouchEnd();
    }

    @Override
    default void onCursorMoved(long time) {
        onValueSelected(time);
    }
}
