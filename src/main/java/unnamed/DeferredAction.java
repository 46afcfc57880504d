/*
 * Runnable whose kind picks the action: 0 is the alarm receiver's empty completion task, and any
 * other value CrashlyticsWorker's empty await marker task; both run nothing.
 */
package unnamed;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;


public final class DeferredAction implements Runnable {
	/**
	 * Fixed at construction; only 0 is told apart from all other values.
	 */
	public final int kind;

	public DeferredAction(int kind) {
		this.kind = kind;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				// The library lambda only touched a static field of
				// AlarmManagerSchedulerBroadcastReceiver; nothing else happens.
				break;
			}
			default: {
				// CrashlyticsWorker's await() lambda: an empty task that only marks the queue point.
				break;
			}
		}
	}
}
