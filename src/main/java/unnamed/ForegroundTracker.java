/*
 * One foreground-app polling run of ObjectLock: runnable polls the foreground package every
 * ObjectLock.interval ms (ScheduledTaskRunnable kind 0) and, on a change, hands (package, time)
 * to callback (DispatchingCallback) on the main thread. The lock is held weakly so a dropped lock
 * ends the polling.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ForegroundTracker {
    public final WeakReference<ObjectLock> ownerRef;
    public final ScheduledTaskRunnable runnable;
    public final DispatchingCallback callback;

    public ForegroundTracker(ObjectLock lock) {
        this.ownerRef = new WeakReference<>(lock);
        this.runnable = new ScheduledTaskRunnable(this, (byte) 0);
        this.callback = new DispatchingCallback(this, (byte) 2);
    }
}
