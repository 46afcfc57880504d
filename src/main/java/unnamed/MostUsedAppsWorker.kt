/*
 * Schedules and cancels the daily refresh work under one name, which is also its tag.
 * scheduleDailyRefresh returns early if work info for that tag already exists. Otherwise it builds
 * a request whose start time goes both into its input data and into a serialized tag, enqueues it
 * as unique work and logs the scheduling. cancelDailyRefresh cancels by name and logs any failure
 * instead of throwing.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy

import com.lorsaza.gphone.uninstaller.job.RefreshMostUsedAppsDailyWorker

suspend fun scheduleDailyRefresh(context: Context) {
	val tag = "RefreshMostUsedAppsDailyWorker"

	val wm = WorkManagerUtils.getWorkManager(context)

	if (WorkManagerUtils.findWorkInfo(wm, tag) != null) {
		// already scheduled
		return
	}

	// MINUTE_IN_MILLIS is 60000 ms, which the log shows as formatElapsedTime(60), that is "01:00".
	val startTime = DateUtils.MINUTE_IN_MILLIS
	val inTime = "start_time" to startTime

	val request = Data.Builder().let { builder ->
		builder.put(inTime.first, inTime.second)
		builder.build()
	}.let { data ->
		val requestBuilder = DailyTimeTrigger(RefreshMostUsedAppsDailyWorker::class.java, startTime)
		val builder = requestBuilder.builder
		builder.addTag(tag)
		builder.addTag(data.tag)
		requestBuilder.setInputData(data)
		builder.setConstraints(Constraints.Builder().build())
		requestBuilder.build()
	}

	WorkManagerUtils.enqueueUniqueWork(WorkManagerUtils.getWorkManager(context), tag, ExistingWorkPolicy.APPEND_OR_REPLACE, request)

	context.logEvent(
		"$tag scheduled at ${DateUtils.formatElapsedTime(startTime / DateUtils.SECOND_IN_MILLIS)}s"
	)
}

fun cancelDailyRefresh(context: Context) {
	val tag = "RefreshMostUsedAppsDailyWorker"

	try {
		WorkManagerUtils.cancelWorkByName(WorkManagerUtils.getWorkManager(context), tag)
		context.logEvent("$tag cancelled")
	} catch (error: Throwable) {
		context.logThrowable("$tag cancel err", error, false)
	}
}

/** The tag that records the work's input (as AutoExportDailyHelper adds it). */
private val Data.tag: String
	get() = TagsUtils.serializeData(this)

private fun Context.logEvent(message: String) {
	Diagnostics2.logEvent(this, message)
}

private fun Context.logThrowable(message: String, error: Throwable, byUser: Boolean) {
	Diagnostics2.logThrowable(this, message, error, byUser)
}
