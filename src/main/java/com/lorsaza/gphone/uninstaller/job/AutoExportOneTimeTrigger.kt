/*
 * Runs an AutoExportLauncher for the given context under the one-time export worker's
 * WORK_LIMITER.runWithMutex.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context

suspend fun autoExportOneTimeTrigger(context: Context) {
    AutoExportDailyWorker.AutoExportOneTimeWorker.WORK_LIMITER.runWithMutex(
            AutoExportLauncher(context, null))
}
