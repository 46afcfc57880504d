/*
 * Schedules the one-time export work and logs any error instead of throwing it to the caller.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import unnamed.DebugLog

suspend fun scheduleExportOneTime(context: Context) {
    try {
        AutoExportScheduler.scheduleExportWork(context)
    } catch (err: Throwable) {
        DebugLog.logError(context, "AutoExportOneTimeWorker schedule err", err, false)
    }
}
