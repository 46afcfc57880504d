/*
 * A main-thread Handler that belongs to a window (or to the app): posted runnables run on the UI
 * thread, and messages are handed to the owner when it handles messages (Handler.Callback), such
 * as the switch requests a top window receives in its intent. The owner is held weakly, so a
 * pending message does not keep a closed window alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class UiHandler extends Handler {
	public final WeakReference<Object> ownerRef;

	public UiHandler(Object owner) {
		super(Looper.getMainLooper());
		this.ownerRef = new WeakReference<>(owner);
	}

	/** Runs task.runOnce() on this handler after delayMillis (the task is the token removeTask uses). */
	public final void postTask(NamedTask task, long delayMillis) {
		postAtTime(task::runOnce, task, android.os.SystemClock.uptimeMillis() + delayMillis);
	}

	/** Drops the pending run of task, if any. */
	public final void removeTask(NamedTask task) {
		removeCallbacksAndMessages(task);
	}

	@Override
	public void handleMessage(Message msg) {
		Object owner = ownerRef.get();
		if (owner instanceof Handler.Callback) {
			((Handler.Callback) owner).handleMessage(msg);
		}
	}
}
