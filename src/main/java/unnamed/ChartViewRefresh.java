/*
 * Runnable that acts on a ChartView according to a byte type fixed at construction: type 0 passes
 * the view's cursorTime to its gesture listener and then to its drag listener, and any other type
 * requests a new layout. Both paths do nothing unless getWindowToken() is non-null, that is, while
 * the view is attached to a window.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

public final class ChartViewRefresh implements Runnable {
    public final byte type;
    public final ChartView chartView;

    public ChartViewRefresh(ChartView chartView, byte type) {
        this.type = type;
        this.chartView = chartView;
    }

    @Override
    public final void run() {
        // Only 0 is a distinct case; every other byte value, such as 1 or 9, takes the layout
        // path.
        switch (type) {
            case 0:
                ChartView chartView = this.chartView;
                if (chartView.getWindowToken() != null) {
                    int none = ChartView.NONE;
                    GestureListener chartListener = chartView.listener;
                    if (chartListener != null) {
                        chartListener.onCursorMoved(chartView.cursorTime);
                    }
                    DragListener dragListener = chartView.dragListener;
                    if (dragListener != null) {
                        dragListener.onTimeChanged(chartView.cursorTime);
                    }
                    return;
                }
                return;
            default:
                ChartView chartView2 = this.chartView;
                if (chartView2.getWindowToken() != null) {
                    chartView2.requestLayout();
                    return;
                }
                return;
        }
    }
}
