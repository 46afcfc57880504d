package com.lorsaza.gphone.uninstaller.bg;

import android.content.BroadcastReceiver;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

import unnamed.AsyncTasks;
import unnamed.ServiceBusyCheck;

// Waits up to ~3s while the background service reports busy, then finishes
// the broadcast result after a short settle time.
public final class ReceiverFinisher extends AsyncTasks.NoErrorCallback {
	// Weak reference to the background service
	public final WeakReference serviceRef;
	public final BroadcastReceiver.PendingResult pendingResult;

	public ReceiverFinisher(WeakReference serviceRef, BroadcastReceiver.PendingResult pendingResult) {
		this.serviceRef = serviceRef;
		this.pendingResult = pendingResult;
	}

	@Override
	public void run() {
		// Poll every 10ms until the service's handler reports not-busy,
		// with an overall ~3s deadline
		BgSrvc srv = (BgSrvc)serviceRef.get();
		if (srv != null) {
			BgSrvc.ServiceHandler handler = srv.handler;
			if (handler != null) {
				ServiceBusyCheck task = new ServiceBusyCheck(handler);
				// The busy state is read again on every poll. The wait loop is entered only if the
				// handler is busy at the first check.
				if ((Boolean)task.getResult()) {
					long maxWaitTime = SystemClock.elapsedRealtime() + 3000;
					while ((Boolean)task.getResult()) {
						try {
							Thread.sleep(10L);
						} catch (InterruptedException e) {
							// An interrupt ends the wait early, but the settle sleep and finish
							// below still run.
							break;
						}
						if (SystemClock.elapsedRealtime() >= maxWaitTime) {
							int l = BgSrvc.ServiceHandler.DEFAULT_WHAT;// timed out
							break;
						}
					}
				}
			}
		}

		// Finally give a short settle time and complete the receiver's result
		try {
			// This sleep runs on every path, even when the service is gone or was never busy. So
			// finish never comes sooner than 500ms.
			Thread.sleep(500L);
		} catch (InterruptedException ignored) {
		}
		// The result is finished once, after all waiting. A null result is skipped.
		if (pendingResult != null) {
			pendingResult.finish();
		}
	}
}
