/*
 * The app's shared main-thread scheduler (AppGlobals.scheduler): a Handler on the main looper for
 * delayed UI work, where posting the same runnable again after remove just moves it later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class HandlerScheduler extends Handler implements Scheduler {
	public HandlerScheduler() {
		super(Looper.getMainLooper());
	}

	/** Runs the runnable on the main thread after delayMillis (Scheduler's name for postDelayed). */
	@Override
	public final void schedule(Runnable runnable, long delayMillis) {
		postDelayed(runnable, delayMillis);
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

	/** postDelayed for a dispatch target: send under DispatchingCallback's name. */
	public final void postDelayed(final AbstractDispatchingLoadCallback target, final Object payload, long delay) {
		send(target, payload, delay);
	}

	/**
	 * Drops the deliveries that send queued for this target and, when it is a runnable, its
	 * pending runs.
	 */
	@Override
	public final void cancel(Object target) {
		if (target instanceof Runnable) {
			removeCallbacks((Runnable) target);
		}
		removeCallbacksAndMessages(target);
	}

	/** cancel under the name BgSrvc uses when it lets go of a runnable or a dispatch target. */
	public final void unregister(Object target) {
		cancel(target);
	}
}
