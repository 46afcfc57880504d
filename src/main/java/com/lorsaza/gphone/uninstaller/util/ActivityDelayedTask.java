/*
 * Concrete InterstitialShowTask for an activity; it adds nothing beyond the superclass
 * constructor.
 */
package com.lorsaza.gphone.uninstaller.util;

import android.app.Activity;

import unnamed.InterstitialShowTask;

public final class ActivityDelayedTask extends InterstitialShowTask {

	public ActivityDelayedTask(Activity act) {
		super(act);
	}

}
