package com.lorsaza.gphone.uninstaller.bg;

import unnamed.AsyncTasks;

// Callback that replays a previously-captured (timestamp, label) pair via
// BgSrvc.TopAppTracker.notifyTopApp once it is run.
public final class DeferredCallTask extends AsyncTasks.NoErrorCallback {
	public final String label;
	public final long timestamp;
	public final boolean immediate;

	// Captures the label/timestamp to replay and sets the immediate flag used at replay time
	public DeferredCallTask(long timestamp, String label) {
		this.label = label;
		this.timestamp = timestamp;
		// immediate is true for every instance; only timestamp and label vary.
		immediate = true;
	}

	@Override
	public void run() {
		// The captured values are replayed unchanged whenever the callback is run.
		BgSrvc.TopAppTracker.notifyTopApp(timestamp, label, immediate);
	}
}
