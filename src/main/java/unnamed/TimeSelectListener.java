/*
 * R8 marker interface that Dispatcher (and other R8-merged callback classes) implements; nothing calls through it.
 */
package unnamed;

public interface TimeSelectListener {
    /** A time was picked on the chart (PercentageChartFrg's chart, Dispatcher kind 19). */
    default void onSelectTime(long time) {
    }

    /** The chart's cursor appears (the touch starts). */
    default void onShow() {
    }

    /** The chart's cursor goes away (the touch ends). */
    default void onHide() {
    }
}
