/*
 * Asks AutoBackupOneTimeWorker to schedule a backup and logs any Throwable, so a failed schedule
 * never reaches the calling coroutine.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import unnamed.DebugLog

class ScheduleAutoBackupJob(private val context: Context) {
    suspend fun run() {
        try {
            AutoBackupScheduler.scheduleBackupWork(context)
        } catch (e: Throwable) {
            DebugLog.logError(
                context, "AutoBackupOneTimeWorker schedule err",
                e, false
            )
        }
    }
}
