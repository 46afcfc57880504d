package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import unnamed.AppDispatchers
import unnamed.logError
import unnamed.withCoroutineContext

/** Schedules the daily auto-export work and logs any failure instead of propagating it. */
class AutoExportScheduleAction(private val context: Context) {

    suspend operator fun invoke() {
        AutoExportDailyWorker.stateHolder.runAfterPrevious {
            withCoroutineContext(AppDispatchers.IO_CONTEXT) {
                // Every Throwable from scheduling is caught and logged, so a scheduling failure
                // never escapes invoke to its caller.
                try {
                    AutoExportDailyWorker.scheduleDailyWork(context)
                } catch (ex: Throwable) {
                    logError(context, "AutoExportDailyWorker schedule err", ex, false)
                }
            }
        }
    }
}
