/*
 * Runs ScheduleAutoExportJob on the IO dispatcher and suspends the caller until the scheduling
 * call returns.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutoExportLauncher(private val context: Context) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            ScheduleAutoExportJob(context).run()
        }
    }
}
