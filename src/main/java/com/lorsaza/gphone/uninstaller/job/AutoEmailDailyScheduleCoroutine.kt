package com.lorsaza.gphone.uninstaller.job

import unnamed.DebugLog

import android.content.Context
import kotlinx.coroutines.withContext
import unnamed.ErrorLogger
import unnamed.aeh

class AutoEmailDailyScheduleCoroutine(
	private val context: Context,
) {
	/**
	 * Runs after any earlier action queued on AutoEmailDailyWorker.runLock, which is separate from
	 * the lock used by the most-used-apps worker.
	 */
	suspend operator fun invoke() {
		AutoEmailDailyWorker.runLock.runAfterPrevious {
			AutoEmailDailyScheduleInnerCoroutine(context).invoke()
		}
	}

	private class AutoEmailDailyScheduleInnerCoroutine(
		private val context: Context,
	) {
		suspend operator fun invoke() {
			withContext(aeh.虃) {
				AutoEmailDailyScheduleInnermostCoroutine(context).invoke()
			}
		}
	}

	private class AutoEmailDailyScheduleInnermostCoroutine(
		private val context: Context,
	) {
		suspend operator fun invoke() {
			// Schedule errors are logged here and not rethrown to the caller.
			try {
				AutoEmailDailyWorker.scheduleIfEnabled(context)
			} catch (err: Throwable) {
				DebugLog.error(context, "AutoEmailDailyWorker schedule err", err, false)
			}
		}
	}
}
