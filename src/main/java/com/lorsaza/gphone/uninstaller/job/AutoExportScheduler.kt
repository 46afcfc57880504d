/*
 * Schedules a one-time export worker 45 minutes ahead under a unique work name. runAutoExport
 * calls it when a daily run fails. The call is skipped if a pending run's stored "st" time is
 * still ahead. It proceeds only when shouldAbortWork returns true, which needs the ad gate to be
 * off or the free flag set, together with auto export being enabled.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import android.text.format.DateUtils
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import unnamed.Diagnostics2
import unnamed.WorkUtils
import unnamed.TagsUtils

object AutoExportScheduler {
	suspend fun scheduleExportWork(ctx: Context) {
		val wm = WorkUtils.getWorkManager(ctx)
		val hourInfo = WorkUtils.findWorkInfo(wm, "AutoExportOneTimeWorker")
		// A false result stops here. If auto export is disabled, shouldAbortWork has already
		// cancelled any work found under this name.
		if (!AutoExportDailyHelper.shouldAbortWork(ctx, "AutoExportOneTimeWorker", hourInfo)) {
			return
		}
		val utcnow = System.currentTimeMillis()
		var skip = false
		if (hourInfo != null) {
			// The input data is kept in a tag prefixed with ":ind:"
			val data = try {
				val inputTag = hourInfo.tags.firstOrNull { it.startsWith(":ind:") }
				if (inputTag != null) JSONObject(inputTag.substring(5)) else JSONObject()
			} catch (thr: Throwable) {
				JSONObject()
			}
			if (data.length() > 0) {
				val scheduleTime = data.optLong("st", 0L)
				if (scheduleTime >= utcnow) {
					// Already scheduled in the future
					skip = true
				}
			}
		}
		if (!skip) {
			// For example, utcnow = T gives tmms = T + 2,700,000 ms, which serves as both the
			// stored "st" and the initial delay.
			val tmms = utcnow + TimeUnit.MINUTES.toMillis(45L)
			val inputData = Data.Builder()
				.putLong("st", tmms)
				.build()
			// Unlike the daily export request, no charging constraint is set here.
			OneTimeWorkRequest.Builder(AutoExportDailyWorker.AutoExportOneTimeWorker::class.java).apply {
				addTag("AutoExportOneTimeWorker")
				addTag(TagsUtils.serializeData(inputData))
				setInputData(inputData)
				setInitialDelay(tmms - utcnow, TimeUnit.MILLISECONDS)
				// A failed run is retried with a linear 10-minute backoff.
				setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.MINUTES)
			}.build().also { req ->
				WorkUtils.enqueueUniqueWork(wm, "AutoExportOneTimeWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, req)
			}
			Diagnostics2.logEvent(ctx, "AutoExportOneTimeWorker schedule work at ${DateUtils.formatDateTime(ctx, tmms, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_ALL)}")
		}
	}
}
