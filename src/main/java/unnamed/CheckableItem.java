/*
 * Watches whether an anchor view is on screen while its lifecycle owner is started: layout and
 * scroll changes (reported by the enclosing blCoordinatorLayout when there is one, else by the
 * view tree) schedule an update that tells the listener whether the view is visible. Disposed
 * with dispose() or when the owner is destroyed.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lorsaza.gphone.base.widget.blCoordinatorLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

public final class CheckableItem implements DefaultLifecycleObserver,
        ViewTreeObserver.OnScrollChangedListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    public final View anchorView;
    public final Listener callback;
    /** Main-thread handler the updates run on; one update is pending at most. */
    public final Handler scope;
    public final PendingUpdate jobRef;
    public final Rect visibleRect;
    public int pendingReason;

    public final LifecycleOwner owner;
    public ViewTreeObserver treeObserver;
    public blCoordinatorLayout coordinator;
    public boolean registeredWithCoordinator;
    public boolean attached;
    public boolean disposed;
    public boolean pendingUpdate;

    /** Told whether the anchor view is shown on screen (checked) or not. */
    public interface Listener {
        void onCheckedChanged(CheckableItem item, boolean checked);
    }

    public CheckableItem(LifecycleOwner owner, View anchor, Listener callback) {
        anchorView = anchor;
        this.callback = callback;
        scope = new Handler(Looper.getMainLooper());
        jobRef = new PendingUpdate();
        visibleRect = new Rect();
        this.owner = owner;
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public final void onGlobalLayout() {
        scheduleUpdate(1);
    }

    @Override
    public final void onScrollChanged() {
        scheduleUpdate(1);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.owner.getLifecycle().removeObserver(this);
        unregister();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        scheduleUpdate(3);
    }

    public final void dispose() {
        owner.getLifecycle().removeObserver(this);
        unregister();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        scheduleUpdate(3);
    }

    public final void unregister() {
        if (!disposed && attached) {
            disposed = true;
            JobHandle pending = (JobHandle) ((AtomicReference) jobRef.reference).get();
            if (pending != null) {
                Deferred2 deferred = (Deferred2) pending;
                deferred.cancel(null);
            }
            if (registeredWithCoordinator) {
                blCoordinatorLayout coord = coordinator;
                if (coord != null) {
                    coord.pendingViews.remove(this);
                }
            }

            ViewTreeObserver observer = treeObserver;
            if (observer != null) {
                View view = anchorView;
                RecordReflection.removeLayoutListener(view, observer, this);
                if (!registeredWithCoordinator) {
                    ViewTreeObserver activeObserver = observer.isAlive()
                            ? observer
                            : view.getViewTreeObserver();
                    if (activeObserver != null && activeObserver.isAlive()) {
                        activeObserver.removeOnScrollChangedListener(this);
                    }
                }
            }

            treeObserver = null;
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        if (!disposed) {
            if (!disposed && !attached) {
                attached = true;
                View anchor = anchorView;
                View root = anchor.getRootView();
                if (root instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) root;
                    blCoordinatorLayout coord = ViewFinder3.findCoordinatorLayout(group);
                    coordinator = coord;
                    if (coord != null) {
                        registeredWithCoordinator = true;
                        coord.pendingViews.add(this);
                    }
                }

                ViewTreeObserver observer = anchor.getViewTreeObserver();
                if (observer != null) {
                    treeObserver = observer;
                    if (observer.isAlive()) {
                        observer.addOnGlobalLayoutListener(this);
                    }

                    if (!registeredWithCoordinator && observer.isAlive()) {
                        observer.addOnScrollChangedListener(this);
                    }
                }
            }

            scheduleUpdate(2);
        }
    }

    /** reason: 1 layout or scroll, 2 started, 3 paused or stopped (reported as not visible). */
    public final void scheduleUpdate(int reason) {
        if (disposed) {
            return;
        }
        // A pause or stop wins over a layout change that is still pending.
        if (!pendingUpdate || reason == 3) {
            pendingReason = reason;
        }
        if (!pendingUpdate) {
            pendingUpdate = true;
            jobRef.reference.set(jobRef);
            scope.post(jobRef);
        }
    }

    public final void update() {
        pendingUpdate = false;
        if (disposed) {
            return;
        }
        boolean visible = pendingReason != 3
                && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                && anchorView.isShown()
                && anchorView.getGlobalVisibleRect(visibleRect)
                && visibleRect.height() > 0 && visibleRect.width() > 0;
        callback.onCheckedChanged(this, visible);
    }

    /** Handle of a scheduled update (a coroutine job in the original); cancel drops it. */
    public interface JobHandle {
        void cancel(Throwable cause);
    }

    public interface Deferred2 extends JobHandle {
    }

    /**
     * The update posted on the main handler; reference holds it while it is pending, so unregister
     * can cancel it (remove it from the handler).
     */
    public final class PendingUpdate implements Runnable, Deferred2 {
        public final AtomicReference<JobHandle> reference = new AtomicReference<>();

        @Override
        public void run() {
            reference.set(null);
            update();
        }

        @Override
        public void cancel(Throwable cause) {
            scope.removeCallbacks(this);
            reference.set(null);
            pendingUpdate = false;
        }
    }
}
