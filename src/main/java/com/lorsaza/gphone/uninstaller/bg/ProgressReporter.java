package com.lorsaza.gphone.uninstaller.bg;

import android.app.Application;
import android.content.Context;

import unnamed.ActivityDbInitTask;

// Relays progress of ActivityDbInitTask through its status broadcast.
public final class ProgressReporter {
	public final ActivityDbInitTask owner;
	public final int total;
	public final Context context;
	public final int notifyId;

	public ProgressReporter(int total, int notifyId, Application app, ActivityDbInitTask owner) {
		this.owner = owner;
		this.total = total;
		this.context = app;
		this.notifyId = notifyId;
	}

	/**
	 * For example, with total 100, indexes 0, 10, …, 90 and 95–99 report, each sent as index + 1.
	 * With a total of 5 or less, every index reports.
	 */
	public void reportProgress(int currentIndex) {
		// Report every 10th entry, plus the final few entries near the end
		if (currentIndex % 10 == 0 || currentIndex >= (total - 5)) {
			owner.sendInitStatus(context, currentIndex + 1, notifyId);
		}
	}
}
