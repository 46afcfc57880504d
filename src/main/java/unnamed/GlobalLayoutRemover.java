package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer that detaches the global-layout listener from the stored view and tree
 * observer when the lifecycle owner is destroyed.
 */
public final class GlobalLayoutRemover implements DefaultLifecycleObserver {
    public final ViewTreeObserver observer;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;
    public final View view;

    public GlobalLayoutRemover(View view, ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        this.view = view;
        this.observer = viewTreeObserver;
        this.listener = globalLayoutListener;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // A tree observer that is no longer alive is replaced by the view's current one.
        ViewTreeObserver treeObserver = this.observer.isAlive() ? this.observer : this.view.getViewTreeObserver();
        treeObserver.removeOnGlobalLayoutListener(this.listener);
    }
}
