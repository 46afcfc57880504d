package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import unnamed.AppDispatchers
import unnamed.logError
import unnamed.withCoroutineContext

/** Schedules the daily auto-backup work and logs any failure instead of propagating it. */
class AutoBackupScheduleAction(private val context: Context) {

    suspend operator fun invoke() {
        AutoBackupDailyWorker.helper.runAfterPrevious {
            withCoroutineContext(AppDispatchers.IO_CONTEXT) {
                // Every Throwable from scheduling is caught and logged here, so a scheduling
                // failure never propagates out of invoke.
                try {
                    AutoBackupDailyWorker.scheduleDailyWork(context)
                } catch (ex: Throwable) {
                    logError(context, "AutoBackupDailyWorker schedule err", ex, false)
                }
            }
        }
    }
}
