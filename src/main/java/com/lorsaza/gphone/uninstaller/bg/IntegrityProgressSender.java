package com.lorsaza.gphone.uninstaller.bg;

import android.content.Context;
import android.content.Intent;

import unnamed.ComponentHelper;

// Sends integrity-check progress broadcasts, throttled to every 10th entry.
public final class IntegrityProgressSender {
	public final BgRecv.CheckIntegrityTask receiver;

	// Binds this sender to the task whose context delivers the broadcasts
	public IntegrityProgressSender(BgRecv.CheckIntegrityTask task) {
		this.receiver = task;
	}

	// Broadcasts the status update with the current (1-based) entry index and
	// the total count. Throttled to every 10th index.
	public void sendProgress(int currentIndex, int total) {
		// Only indexes 0, 10, 20, … are sent, as "ci" = index + 1. For example, index 20 is sent
		// as 21. The final index is sent only if it is a multiple of 10.
		if (currentIndex % 10 == 0) {
			Context context = receiver.app;
			Intent i = new Intent("com.lorsaza.gphone.uninstaller.ActionCheckIntegrityActivityDbStatusUpdate");
			i.setPackage(context.getPackageName());
			i.putExtra("us", 3);
			i.putExtra("ci", currentIndex + 1);
			i.putExtra("tt", total);
			ComponentHelper.sendBroadcastSafely(context, i);
		}
	}
}
