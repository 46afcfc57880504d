/*
 * Binds a ScrollLayoutWatcher to a lifecycle. The constructor registers it, onStart attaches
 * layout and scroll listeners once, pause and stop request update 3, and destroy or onUpdate
 * unregister it and detach. Because the inherited detached flag blocks onStart, a watcher that has
 * detached never attaches again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorsaza.gphone.base.widget.blCoordinatorLayout;

public final class CoordinatorLayoutObserver extends ScrollLayoutWatcher implements DefaultLifecycleObserver {
    public final LifecycleOwner lifecycleOwner;

    public CoordinatorLayoutObserver(LifecycleOwner lifecycleOwner, View view, HostOwner hostOwner) {
        super(view, hostOwner);
        this.lifecycleOwner = lifecycleOwner;
        // Adding the observer replays events up to the lifecycle's current state, so onStart may
        // run before the constructor returns; lifecycleOwner is assigned first for that reason.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        launchUpdate(3);
    }

    /**
     * Tears down on demand, for example after a dismissal reported through
     * CallbackAdapter.onFinished, with the same steps as onDestroy.
     */
    @Override
    public final void onUpdate() {
        this.lifecycleOwner.getLifecycle().removeObserver(this);
        detach();
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        if (!detached && !attached) {
            attached = true;
            View view = this.view;
            View rootView = view.getRootView();
            if (rootView instanceof ViewGroup) {
                // Prefer the coordinator layout's scroll callbacks when one is present.
                blCoordinatorLayout layout = ViewFinder3.findCoordinatorLayout((ViewGroup) rootView);
                coordinatorLayout = layout;
                if (layout != null) {
                    usesCoordinator = true;
                    layout.pendingViews.add(this);
                }
            }
            // The global layout listener is added whether or not a coordinator was found, and each
            // listener is added only while the observer is alive.
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer != null) {
                this.observer = observer;
                if (observer.isAlive()) {
                    observer.addOnGlobalLayoutListener(this);
                }
                if (!usesCoordinator && observer.isAlive()) {
                    observer.addOnScrollChangedListener(this);
                }
            }
            launchUpdate(2);
        }
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        launchUpdate(3);
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner.getLifecycle().removeObserver(this);
        detach();
    }
}
