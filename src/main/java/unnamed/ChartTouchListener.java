/*
 * A chart's gesture listener as ResolvedFlags (the usage-log chart fragments) implements it:
 * onDaySelected when the cursor moves to a time, onResume when a touch starts (the log pager stops
 * paging), onSettled when it ends (paging again), onPause while dragging. ChartView calls it as a
 * GestureListener.
 */
package unnamed;

public interface ChartTouchListener extends GestureListener {
    void onDaySelected(long time);

    void onPause();

    void onResume();

    void onSettled();

    @Override
    default void onCursorMoved(long time) {
        onDaySelected(time);
    }

    @Override
    default void onDown() {
        onResume();
    }

    @Override
    default void onDrag() {
        onPause();
    }

    @Override
    default void onUp() {
        onSettled();
    }
}
