package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import unnamed.logThrowable

suspend fun scheduleExportOneTime(context: Context) {
    // Scheduling errors are logged, never rethrown, so callers need no handling.
    try {
        AutoExportDailyWorker.AutoExportOneTimeWorker.schedule(context)
    } catch (err: Throwable) {
        context.logThrowable("AutoExportOneTimeWorker schedule err", err, false)
    }
}
