/*
 * The app's shared main-thread scheduler (AppGlobals.scheduler): a Handler on the main looper for
 * delayed UI work, where posting the same runnable again after remove just moves it later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class HandlerScheduler extends Handler {
	public HandlerScheduler() {
		super(Looper.getMainLooper());
	}

	/** Drops the pending runs of this runnable. */
	public final void remove(Runnable runnable) {
		removeCallbacks(runnable);
	}
}
