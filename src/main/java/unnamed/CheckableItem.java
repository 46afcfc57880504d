package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lorsaza.gphone.base.widget.blCoordinatorLayout;

import java.util.concurrent.atomic.AtomicReference;

public final class CheckableItem implements LifecycleListener,
        ViewTreeObserver.OnScrollChangedListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    public final View anchorView;
    public final ResultCallback callback;
    public final MessagePriority scope;
    public final AdQueue jobRef;
    public final Rect visibleRect;

    public final LifecycleOwner2 owner;
    public ViewTreeObserver treeObserver;
    public blCoordinatorLayout coordinator;
    public boolean registeredWithCoordinator;
    public boolean attached;
    public boolean disposed;
    public boolean pendingUpdate;

    public CheckableItem(LifecycleOwner2 owner, View anchor, ResultCallback callback) {
        anchorView = anchor;
        this.callback = callback;
        ScopeInitializer err = new ScopeInitializer(this, (byte) 3);
        scope = new MessagePriority(err);
        jobRef = new AdQueue((byte) 4);
        visibleRect = new Rect();
        this.owner = owner;
        owner.getLifecycle().addListener(this);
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
    public final void onDestroy(LifecycleOwner2 owner) {
        this.owner.getLifecycle().removeListener(this);
        unregister();
    }

    @Override
    public final void onStop() {
        scheduleUpdate(3);
    }

    public final void dispose() {
        owner.getLifecycle().removeListener(this);
        unregister();
    }

    @Override
    public final void onPause(LifecycleOwner2 owner) {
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
                ReflectionFilter.removeLayoutListener(view, observer, this);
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
    public final void onStart(LifecycleOwner2 owner) {
        if (!disposed && !attached) {
            if (!disposed && !attached) {
                attached = true;
                View anchor = anchorView;
                View root = anchor.getRootView();
                if (root instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) root;
                    blCoordinatorLayout coord = (blCoordinatorLayout) ViewFinder3.findCoordinatorLayout(group);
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

    public final void scheduleUpdate(int reason) {
        UpdateScope controller = (UpdateScope) scope.getValue();
        CoroutineLauncher.launchTask(
                controller, DispatcherProvider.dispatcher, 0, new UpdateTask(this, reason, null, (byte) 8), 2);
    }
}
