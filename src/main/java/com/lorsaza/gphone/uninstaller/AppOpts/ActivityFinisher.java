/*
 * Wraps an activity in a task whose performAction call finishes whichever activity it is passed.
 */
package com.lorsaza.gphone.uninstaller.AppOpts;

import android.app.Activity;

import unnamed.WeakActivityTask;

public final class ActivityFinisher extends WeakActivityTask {

	public ActivityFinisher(Activity activity) {
		super(activity);
	}

	@Override
	public final void performAction(Activity activity) {
		activity.finish();
	}
}
