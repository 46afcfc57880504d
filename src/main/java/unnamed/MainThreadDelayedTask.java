/*
 * Runs a task once after a delay on a main-looper handler shared by all instances. lastPostTime
 * tracks whether a post is pending, with zero meaning none.
 */
package unnamed;

import android.os.Handler;

public abstract class MainThreadDelayedTask {
    public static volatile LooperHandler sHandler;
    public final DelayedHost host;
    public final DataSetObserver2 postedRunnable;
    public volatile long lastPostTime;

    public MainThreadDelayedTask(DelayedHost delayedHost) {
        InstanceValidator.checkNotNull(delayedHost);
        this.host = delayedHost;
        this.postedRunnable = new DataSetObserver2(this, delayedHost, (byte) 13, false);
    }

    public final boolean isScheduled() {
        return this.lastPostTime != 0;
    }

    public final void schedule(long delay) {
        // Any pending post is removed first, so at most one is queued. A negative delay therefore
        // only cancels.
        cancel();
        if (delay >= 0) {
            DelayedHost delayedHost = this.host;
            delayedHost.clock().getClass();
            this.lastPostTime = System.currentTimeMillis();
            if (!getHandler().postDelayed(this.postedRunnable, delay)) {
                // postDelayed returns false when the looper is quitting. The miss is only logged,
                // and lastPostTime stays set.
                delayedHost.logger().warnings.log(delay, "Failed to schedule delayed post. time");
            }
        }
    }

    public final void cancel() {
        this.lastPostTime = 0;
        getHandler().removeCallbacks(this.postedRunnable);
    }

    public abstract void run();

    public final Handler getHandler() {
        LooperHandler handler;
        // Double-checked lazy creation: the volatile field lets the fast path skip the lock, and
        // the class lock stops two threads from building separate handlers.
        if (sHandler != null) {
            return sHandler;
        }
        synchronized (MainThreadDelayedTask.class) {
            if (sHandler == null) {
                sHandler = new LooperHandler(this.host.context().getMainLooper(), (byte) 3);
            }
            handler = sHandler;
        }
        return handler;
    }
}
