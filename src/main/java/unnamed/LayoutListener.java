/*
 * One-shot global-layout listener of the copied TapTargetView ViewUtil.onLaidOut (ViewTarget):
 * on the first layout pass it removes itself (from the observer it was added to while that one is
 * alive, else from the view's current one) and runs the task.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewTreeObserver observer;
    public final View view;
    public final Runnable task;

    public LayoutListener(ViewTreeObserver observer, View view, Runnable task) {
        this.observer = observer;
        this.view = view;
        this.task = task;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver trueObserver = observer.isAlive() ? observer : view.getViewTreeObserver();
        trueObserver.removeOnGlobalLayoutListener(this);
        task.run();
    }
}
