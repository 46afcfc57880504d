package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the backup job on the IO dispatcher. */
fun ioBackupRunner(context: Context): suspend () -> Unit = {
    withContext(Dispatchers.IO) { ScheduleAutoBackupJob(context).run() }
}
