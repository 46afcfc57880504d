package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer that detaches the global-layout listener from the stored view and tree
 * observer when the lifecycle invokes 靋.
 */
public final class GlobalLayoutRemover implements DefaultLifecycleObserver {
    public final ViewTreeObserver observer;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;
    public final View view;

    public GlobalLayoutRemover(View view, ViewTreeObserver viewTreeObserver, GlobalLayoutListener globalLayoutListener) {
        this.view = view;
        this.observer = viewTreeObserver;
        this.listener = globalLayoutListener;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void 靋(LifecycleOwner lifecycleOwner) {
        IdentityUtils.removeOnGlobalLayoutListener(this.view, this.observer, this.listener);
    }
}
