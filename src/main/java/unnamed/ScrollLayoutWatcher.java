/*
 * Watches a view's tree for scroll and global-layout events and answers each by launching a
 * coroutine on the main dispatcher inside a lazily created scope; subclasses supply onUpdate.
 * detach tears this down once: it cancels the job kept in the holder's AtomicReference, removes
 * the watcher from the coordinator's pendingViews, passes the observer to
 * RecordReflection.removeLayoutListener, drops the scroll listener and forgets the observer.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lorsaza.gphone.base.widget.blCoordinatorLayout;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class ScrollLayoutWatcher
    implements android.view.ViewTreeObserver.OnScrollChangedListener, android.view.ViewTreeObserver.OnGlobalLayoutListener {

    public boolean attached;
    public blCoordinatorLayout coordinatorLayout;
    public boolean detached;
    public ViewTreeObserver observer;
    public final HostOwner owner;
    public boolean pending;
    public final Lazy scope$delegate;
    public final AdUpdateCallback holder;
    public boolean usesCoordinator;
    public final Rect bounds;
    public final View view;

    /**
     * Wraps this watcher and the event code in a task (third argument 3) and starts it through
     * CoroutineUtils.startCoroutineDefaults on Dispatchers2.main within the lazy scope; both
     * listener callbacks pass 1.
     */
    public final void launchUpdate(int i) {
            final PackageStatsCollector task = new PackageStatsCollector(this, i, 3);
            final Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> block = (scope, cont) -> task.run(cont);
            CoroutineUtils.startCoroutineDefaults((CoroutineScope) scope$delegate.getValue(), Dispatchers2.main, 0, block, 2);
    }

    public ScrollLayoutWatcher(View view1, HostOwner hostowner) {
        view = view1;
        owner = hostowner;
        scope$delegate = LazyKt.lazy(new ScopeSpec(13, this));
        holder = new AdUpdateCallback();
        bounds = new Rect();
    }

    @Override
    public final void onGlobalLayout() {
        launchUpdate(1);
    }

    @Override
    public final void onScrollChanged() {
        launchUpdate(1);
    }

    public abstract void onUpdate();

    public final void detach() {
        // Runs at most once, and only while attached is true; repeated or early calls do nothing.
        if (detached || !attached) {
        } else {
            detached = true;
            // The holder's reference may be empty when no job is stored; only a non-null value is
            // cancelled.
            Object obj = ((AtomicReference) holder.getHolder()).get();
            if (obj != null)
                ((Job) obj).cancel(null);
            if (usesCoordinator) {
                blCoordinatorLayout blcoordinatorlayout = coordinatorLayout;
                if (blcoordinatorlayout != null) {
                    blcoordinatorlayout.pendingViews.remove(this);
                }
            }
            ViewTreeObserver viewtreeobserver = observer;
            if (viewtreeobserver != null) {
                RecordReflection.removeLayoutListener(view, viewtreeobserver, this);
                // Scroll-listener removal applies only outside coordinator mode; a dead stored
                // observer is replaced by the view's current one, and the call is skipped unless
                // that observer is alive, since ViewTreeObserver throws when used after it dies.
                if (!usesCoordinator) {
                    if (viewtreeobserver.isAlive()) {
                        obj = viewtreeobserver;
                    } else {
                        obj = view.getViewTreeObserver();
                    }
                    if (obj != null && ((ViewTreeObserver) (obj)).isAlive())
                        ((ViewTreeObserver) (obj)).removeOnScrollChangedListener(this);
                }
            }
            observer = null;
            return;
        }
    }
}
