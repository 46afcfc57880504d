/*
 * Global-layout listener that runs its action once, on the first layout pass after registration,
 * then unregisters itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final ViewTreeObserver treeObserver;
  public final View targetView;
  public final DispatchRunnable2 layoutAction;

  public OneShotLayoutListener(ViewTreeObserver treeObserver, View targetView, DispatchRunnable2 layoutAction) {
    this.treeObserver = treeObserver;
    this.targetView = targetView;
    this.layoutAction = layoutAction;
  }

  @Override
  public final void onGlobalLayout() {
    ViewTreeObserver vto = treeObserver;
    // Removing a listener from an observer that is no longer alive throws IllegalStateException,
    // so the view's current observer is used instead.
    if (!vto.isAlive()) {
        vto = targetView.getViewTreeObserver();
    }
    // Removal comes before the action, so the action cannot fire again even if it triggers another
    // layout.
    vto.removeOnGlobalLayoutListener(this);
    layoutAction.run();
  }
}
