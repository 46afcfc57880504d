package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Calls [NestedScrollHelper.updateScrollIndicators] with the captured scroll view and the two child views.
 */
public final class ScrollRunnable implements Runnable {
    public final NestedScrollHelper owner;
    public final NestedScrollView scrollView;
    public final View firstView;
    public final View secondView;

    /**
     * Holds the four arguments so the updateScrollIndicators call can run later on whatever runs this
     * Runnable; none can change after construction.
     */
    public ScrollRunnable(NestedScrollHelper owner, NestedScrollView scrollView, View firstView, View secondView) {
        this.owner = owner;
        this.scrollView = scrollView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        NestedScrollHelper.updateScrollIndicators(this.owner, this.scrollView, this.firstView, this.secondView);
    }
}
