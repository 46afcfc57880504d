/*
 * Schedules a one-time backup worker to run 30 minutes from now under a unique work name, unless a
 * pending run's stored time is still ahead. It reads the existing work's tags back as JSON to find
 * that time. It then writes the new time both as input data and as a serialized tag, so that a
 * later call can repeat the check.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import android.text.format.DateUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import unnamed.Diagnostics2
import unnamed.WorkUtils
import unnamed.TagsUtils

object AutoBackupScheduler {
	suspend fun scheduleBackupWork(ctx: Context) {
		val wm = WorkUtils.getWorkManager(ctx)
		val hourInfo = WorkUtils.findWorkInfo(wm, "AutoBackupOneTimeWorker")
		if (!AutoBackupDailyHelper.shouldContinueWork(ctx, "AutoBackupOneTimeWorker", hourInfo)) {
			return
		}
		val utcnow = System.currentTimeMillis()
		var skip = false
		if (hourInfo != null) {
			// The input data is kept in a tag prefixed with ":ind:"
			val data = try {
				val inputTag = hourInfo.tags.firstOrNull { it.startsWith(":ind:") }
				// substring(5) drops the five-character prefix, leaving the JSON text. A malformed
				// tag throws and falls back to an empty object, which leaves skip false.
				if (inputTag != null) JSONObject(inputTag.substring(5)) else JSONObject()
			} catch (thr: Throwable) {
				JSONObject()
			}
			if (data.length() > 0) {
				val scheduleTime = data.optLong("st", 0L)
				// A missing "st" reads as 0, so it never blocks. For example, st = now + 10 min
				// skips, while st one second ago reschedules.
				if (scheduleTime >= utcnow) {
					// Already scheduled in the future
					skip = true
				}
			}
		}
		if (!skip) {
			val tmms = utcnow + TimeUnit.MINUTES.toMillis(30L)
			val inputData = Data.Builder()
				.putLong("st", tmms)
				.build()
			OneTimeWorkRequestBuilder<AutoBackupDailyWorker.AutoBackupOneTimeWorker>().apply {
				addTag("AutoBackupOneTimeWorker")
				addTag(TagsUtils.serializeData(inputData))
				setInputData(inputData)
				setInitialDelay(tmms - utcnow, TimeUnit.MILLISECONDS)
				// A failed run is retried with a linear 10-minute backoff.
				setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.MINUTES)
				// The constraints are empty, so the run is not held for charging or network.
				setConstraints(Constraints.Builder().build())
			}.build().also { req ->
				WorkUtils.enqueueUniqueWork(wm, "AutoBackupOneTimeWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, req)
			}
			Diagnostics2.logEvent(ctx, "AutoBackupOneTimeWorker schedule work at ${DateUtils.formatDateTime(ctx, tmms, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_ALL)}")
		}
	}
}
