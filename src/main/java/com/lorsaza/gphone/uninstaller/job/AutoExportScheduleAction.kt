/*
 * Calls AutoExportDailyHelper.scheduleDailyExport from a coroutine, inside
 * AutoExportDailyWorker.WORK_LIMITER.runWithMutex and on the IO dispatcher.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DebugLog

/** Schedules the daily auto-export work and logs any failure instead of propagating it. */
class AutoExportScheduleAction(private val context: Context) {

    suspend operator fun invoke() {
        AutoExportDailyWorker.WORK_LIMITER.runWithMutex {
            // withContext suspends until scheduling returns, so the work stays inside the limiter
            // block for its whole run.
            withContext(Dispatchers.IO) {
                try {
                    AutoExportDailyHelper.scheduleDailyExport(context)
                } catch (ex: Throwable) {
                    DebugLog.logError(context, "AutoExportDailyWorker schedule err", ex, false)
                }
            }
        }
    }
}
