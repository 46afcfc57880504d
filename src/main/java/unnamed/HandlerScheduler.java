/*
 * The app's shared main-thread scheduler (AppGlobals.scheduler): a Handler on the main looper for
 * delayed UI work, where posting the same runnable again after remove just moves it later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class HandlerScheduler extends Handler {
	public HandlerScheduler() {
		super(Looper.getMainLooper());
	}

	/** Drops the pending runs of this runnable. */
	public final void remove(Runnable runnable) {
		removeCallbacks(runnable);
	}

	/**
	 * Hands payload to target.onDispatch on the main thread after delay ms; target is the token
	 * that cancel(target) removes.
	 */
	public final void send(final AbstractDispatchingLoadCallback target, final Object payload, long delay) {
		postAtTime(() -> target.onDispatch(payload), target, SystemClock.uptimeMillis() + Math.max(0L, delay));
	}

	/** send under the name DelayedTask and the foreground-app poll use. */
	public final void post(final AbstractDispatchingLoadCallback target, final Object payload, long delay) {
		send(target, payload, delay);
	}

	/** Drops the deliveries that send queued for this target. */
	public final void cancel(Object target) {
		removeCallbacksAndMessages(target);
	}
}
