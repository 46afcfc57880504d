/*
 * Enqueues the one-time export work to start 45 minutes later, unless a matching unique work
 * already exists that is not yet due. The scheduler reads the best existing work for the name,
 * asks the export helper whether scheduling is allowed, and reads the start time stored in the
 * ":ind:" tag. Only then does it replace the work with a new request. The new request carries the
 * same start time both as input data and as a tag, so later calls can compare against it.
 */
package com.lorsaza.gphone.uninstaller.job

import unnamed.TagsUtils
import android.content.Context
import android.text.format.DateUtils
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import unnamed.DebugLog
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import unnamed.WorkUtils

class ExportOneTimeScheduler {

    suspend fun schedule(context: Context) {
        val workManager = WorkUtils.getWorkManager(context)
        val found = WorkUtils.findWorkInfo(workManager, "AutoExportOneTimeWorker")
        // When the export helper disallows work for this name, nothing is enqueued.
        if (!AutoExportDailyHelper.shouldAbortWork(context, "AutoExportOneTimeWorker", found)) {
            return
        }
        val now = System.currentTimeMillis()
        if (found != null) {
            val tags = found.tags
            // input data of the found work, taken from its ":ind:" tag
            val inputData = try {
                // The 5 characters of ":ind:" are cut off before parsing. A missing tag or
                // unreadable JSON gives an empty object, which leads to a new enqueue.
                tags.firstOrNull { it.startsWith(":ind:") }?.let { JSONObject(it.substring(5)) }
            } catch (e: Throwable) {
                null
            } ?: JSONObject()
            // keep a work that is not due yet
            if (inputData.length() > 0 && inputData.optLong("st", 0L) >= now) {
                // A stored start time of now or later keeps the existing work, so repeated calls
                // within the window do not push the start back.
                return
            }
        }
        // Example: at now = 10,000 ms the start time is 2,710,000, and the initial delay below
        // works back to 2,700,000 ms.
        val startTime = now + WINDOW_MS
        val dataBuilder = Data.Builder()
        dataBuilder.putLong("st", startTime)
        val data = dataBuilder.build()
        WorkUtils.enqueueUniqueWork(workManager, "AutoExportOneTimeWorker", ExistingWorkPolicy.APPEND_OR_REPLACE,
                OneTimeWorkRequest.Builder(AutoExportDailyWorker.AutoExportOneTimeWorker::class.java)
                        .addTag("AutoExportOneTimeWorker")
                        .addTag(TagsUtils.serializeData(data))
                        .setInputData(data)
                        .setInitialDelay(startTime - now, TimeUnit.MILLISECONDS)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.MINUTES)
                        .build())
        DebugLog.d(context, "AutoExportOneTimeWorker schedule work at ${DateUtils.formatDateTime(context, startTime, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)}")
    }

    companion object {
        private const val WINDOW_MS = 45L * 60L * 1000L
    }
}
