/*
 * A repeating background task whose kind picks one of two jobs. Kind 0 polls the foreground
 * package. It reads a service holder through a weak reference and asks UsageAccessHelper for the
 * current package. It posts a (package, start time) pair only when the package differs from the
 * last one seen, then reposts itself after ServiceHolder.RETRY_DELAY. Any other kind logs event 9
 * while usage tracking is active and refreshes the top-app usage reminder. It then reposts itself
 * every 60 s while the screen is on. Each chain continues only as long as these conditions hold.
 */
package unnamed;

import android.content.Context;

import androidx.core.util.Pair;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.lang.ref.WeakReference;
import java.util.Random;

import kotlin.Lazy;

public final class DelayedTask extends BaseTask {
    public final int kind;
    /**
     * The type depends on kind. For kind 0 it is a TaggedHolder: a weak service reference in
     * value, the post target in holder and the repeating task in extra. For any other kind it is a
     * ResolvedFlags whose kind field holds the task to repost.
     */
    public final Object owner;
    /** The snackbar-manager record role (MultiTypeHolder): owner is then a WeakReference to the
     * bar's callback, delay the duration (-2 indefinite, -1 short, 0 long, else ms), scheduled = paused. */
    public int delay;
    public boolean scheduled;

    public DelayedTask(int i, Object obj) {
        super();
        this.kind = i;
        this.owner = obj;
    }

    @Override // unnamed.BaseTask
    public final void execute() {
        boolean z = false;
        switch (this.kind) {
            case 0:
                // The time is taken before any lookup, so the posted pair carries the tick's start
                // even after a 550 ms retry wait.
                long currentTimeMillis = System.currentTimeMillis();
                ServiceHolder serviceHolder = (ServiceHolder) ((WeakReference) ((TaggedHolder) this.owner).value).get();
                if (serviceHolder != null) {
                    Context context = null;
                    // The context is read under the ServiceHolder class lock, the same lock that
                    // guards lastValue below.
                    synchronized (ServiceHolder.class) {
                        Context context2 = serviceHolder.context;
                        if (context2 != null) {
                            context = context2;
                        }
                    }
                    if (context != null) {
                        Lazy lazy2 = UsageAccessHelper.usageStatsManagerLazy;
                        String str;
                        synchronized (UsageAccessHelper.class) {
                            str = UsageAccessHelper.queryForegroundPackage();
                            // A null answer while the current package is the temporary background
                            // marker gets one more query. The 550 ms pause before it happens only
                            // off the main thread.
                            if (str == null && "__move_to_bg_temp__".equals(UsageAccessHelper.currentPackage)) {
                                if (!ProcessHelper.isMainThread()) {
                                    try {
                                        Thread.sleep(550L);
                                    } catch (InterruptedException unused) {
                                    }
                                }
                                str = UsageAccessHelper.queryForegroundPackage();
                            }
                        }
                        if (str != null) {
                            synchronized (ServiceHolder.class) {
                                // Only a change from the last seen package is posted, so repeated
                                // ticks on the same app post nothing. The compare and the update
                                // share one lock so they act as a single step.
                                if (!str.equals(serviceHolder.lastValue)) {
                                    serviceHolder.lastValue = str;
                                    z = true;
                                }
                            }
                            if (z) {
                                PostTarget target = (PostTarget) ((TaggedHolder) this.owner).holder;
                                BoolFlag.TRUE.post(target, new Pair(str, Long.valueOf(currentTimeMillis)), 0L);
                            }
                        }
                    }
                    // The task reposts itself whenever the holder is still reachable, even if no
                    // context or package was found this time.
                    TaggedHolder tagged = (TaggedHolder) this.owner;
                    HandlerScheduler handlerQueue = AppGlobals.scheduler;
                    DelayedTask task = (DelayedTask) tagged.extra;
                    handlerQueue.remove(task);
                    handlerQueue.postDelayed(task, ServiceHolder.RETRY_DELAY);
                    return;
                }
                // The service holder has been collected, so the task is not rescheduled and the
                // polling chain ends.
                return;
            default:
                Random random = AppBase.random;
                AppBase app = CoroutineUtils.defaultScope();
                // Event 9 needs both an active state of 1 and the app usage v2 preference. The
                // reminder update below runs either way.
                if (AppUsageTracker.activeState.get() == 1) {
                    AppBase app2 = CoroutineUtils.defaultScope();
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (PrefWnd.isAppUsageV2Enabled()) {
                        EventLogHelper.logEvent(9, currentTimeMillis2, app2);
                    }
                }
                NotificationPosterKt.updateTopAppUsageReminder(app, false);
                // The task reposts itself every 60 s only while the screen is on. Once the screen
                // is off, this chain stops.
                if (UsageDb.isScreenOn(CoroutineUtils.defaultScope())) {
                    AppGlobals.scheduler.postDelayed((DelayedTask) ((ResolvedFlags) this.owner).kind, 60000L);
                    return;
                }
                return;
        }
    }
}
