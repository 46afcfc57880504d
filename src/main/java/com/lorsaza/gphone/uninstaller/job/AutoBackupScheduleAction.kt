/*
 * Calls AutoBackupDailyJobs.scheduleDailyRun from a coroutine, inside
 * AutoBackupDailyWorker.WORK_LIMITER.runWithMutex and on the IO dispatcher.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DebugLog

/** Schedules the daily auto-backup work and logs any failure instead of propagating it. */
class AutoBackupScheduleAction(private val context: Context) {

    suspend operator fun invoke() {
        AutoBackupDailyWorker.WORK_LIMITER.runWithMutex {
            // withContext suspends until scheduling returns, so the work stays inside the limiter
            // block for its whole run.
            withContext(Dispatchers.IO) {
                try {
                    AutoBackupDailyJobs.scheduleDailyRun(context)
                } catch (ex: Throwable) {
                    DebugLog.logError(context, "AutoBackupDailyWorker schedule err", ex, false)
                }
            }
        }
    }
}
