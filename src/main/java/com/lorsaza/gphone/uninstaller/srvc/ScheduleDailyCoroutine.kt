/*
 * Asks InitPkgDbHelper to schedule the package rebuild, catching any Throwable it raises and
 * logging it instead of rethrowing.
 */
package com.lorsaza.gphone.uninstaller.srvc

import android.content.Context
import unnamed.InitPkgDbHelper
import unnamed.Logger3

internal class ScheduleDailyCoroutine(private val context: Context) {
	suspend operator fun invoke() {
		try {
			InitPkgDbHelper.schedulePkgRebuild(context)
		} catch (t: Throwable) {
			Logger3.logError(context, "RebuildPkgDailyWorker schedule err", t, false)
		}
	}

}
