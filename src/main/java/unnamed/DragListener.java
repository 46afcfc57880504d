/*
 * R8-merged callback interface of TaskDispatcher: told the time under a chart's cursor after the
 * user dragged it (ChartUpdateRunnable calls it; TaskDispatcher kinds 2, 8 and 22 update their
 * chart fragments).
 */
package unnamed;

public interface DragListener {
    void onTimeChanged(long time);
}
