package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Runs the export through the one-time export worker's runner. */
fun exportOneTimeLauncher(context: Context): suspend CoroutineScope.() -> Unit = {
    AutoExportDailyWorker.AutoExportOneTimeWorker.WORK_LIMITER.runWithMutex { AutoExportLauncher(context).run() }
}
