/*
 * Runnable whose kind picks the action: 0 reads AlarmManagerSchedulerBroadcastReceiver.欞, and any
 * other value calls CrashlyticsWorker.鐼.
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
				// Only reads the static field; the value is not used.
				int value = AlarmManagerSchedulerBroadcastReceiver.欞;
				break;
			}
			default: {
				CrashlyticsWorker.鐼();
				break;
			}
		}
	}
}
