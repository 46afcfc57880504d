package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Runs the backup through the one-time backup worker's runner. */
fun autoBackupOneTimeLauncher(context: Context): suspend CoroutineScope.() -> Unit = {
    AutoBackupDailyWorker.AutoBackupOneTimeWorker.WORK_LIMITER.runWithMutex(ioBackupRunner(context))
}
