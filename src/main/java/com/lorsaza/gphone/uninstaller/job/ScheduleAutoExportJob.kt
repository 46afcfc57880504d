/*
 * Asks AutoExportOneTimeWorker to schedule an export and logs any Throwable, so a failed schedule
 * never reaches the calling coroutine.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import unnamed.DebugLog

class ScheduleAutoExportJob(private val context: Context) {
    suspend fun run() {
        try {
            AutoExportScheduler.scheduleExportWork(context)
        } catch (e: Throwable) {
            DebugLog.logError(
                context, "AutoExportOneTimeWorker schedule err",
                e, false
            )
        }
    }
}
