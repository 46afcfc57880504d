/*
 * Updates the auto-email job schedule on the IO dispatcher while holding
 * AutoEmailDailyWorker.WORK_LIMITER. The outer class takes the lock, the inner one switches
 * dispatcher, and the innermost one calls the scheduler.
 */
package com.lorsaza.gphone.uninstaller.job

import unnamed.AutoEmailScheduler
import unnamed.DebugLog

import android.content.Context
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.ErrorLogger

class AutoEmailDailyScheduleCoroutine(
	private val context: Context,
) {
	/**
	 * Runs after any earlier action queued on AutoEmailDailyWorker.WORK_LIMITER, which is separate from
	 * the lock used by the most-used-apps worker.
	 */
	suspend operator fun invoke() {
		AutoEmailDailyWorker.WORK_LIMITER.runWithMutex {
			AutoEmailDailyScheduleInnerCoroutine(context).invoke()
		}
	}

	private class AutoEmailDailyScheduleInnerCoroutine(
		private val context: Context,
	) {
		suspend operator fun invoke() {
			withContext(Dispatchers.IO) {
				AutoEmailDailyScheduleInnermostCoroutine(context).invoke()
			}
		}
	}

	private class AutoEmailDailyScheduleInnermostCoroutine(
		private val context: Context,
	) {
		suspend operator fun invoke() {
			// Every Throwable is caught, so invoke() returns normally even when updateAutoEmailJob
			// fails; the error is only logged.
			try {
				AutoEmailScheduler.updateAutoEmailJob(context)
			} catch (err: Throwable) {
				DebugLog.error(context, "AutoEmailDailyWorker schedule err", err, false)
			}
		}
	}
}
