/*
 * Runnable for a ChartView that runs only while the view is attached, which it checks by a
 * non-null window token. In mode 0 it reports the view's cursorTime to its dragListener, if one is
 * set. In any other mode it requests a new layout.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.comm.ChartView;

public final class ChartUpdateRunnable extends TaskBase {
    public final int mode;
    public final ChartView chartView;

    public ChartUpdateRunnable(ChartView view, int n) {
        this.mode = n;
        this.chartView = view;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ChartView view = this.chartView;
        switch (mode) {
            case 0:
                if (view.getWindowToken() != null) {
                    DragListener listener = view.dragListener;
                    if (listener != null) {
                        listener.onTimeChanged(view.cursorTime);
                    }
                }
                break;
            default:
                if (view.getWindowToken() != null) {
                    view.requestLayout();
                }
                break;
        }
    }
}
