/*
 * Runs the export task from a daily coroutine worker and a nested one-time worker. Both run the
 * task on the IO dispatcher and log the work id around it. The daily worker passes rescheduling
 * for a trigger to the export work helper. The one-time worker's companion holds the scheduler
 * that enqueues it.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import androidx.work.WorkerParameters
import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppInstance
import unnamed.CallbackAdapter
import unnamed.DailyTimeTrigger
import unnamed.DebugLog
import unnamed.WorkResult
import unnamed.dailyExportTask

class AutoExportDailyWorker(
        context: Context,
        params: WorkerParameters
) : blBaseCoroutineDailyWorker(context, params) {

    /**
     * Rescheduling for the next daily run is left to the export work helper.
     */
    override fun enqueue(context: Context, trigger: DailyTimeTrigger) {
        AutoExportWork.enqueueWork(context, trigger)
    }

    override suspend fun runWork(): WorkResult {
        val uuid = id
        val app = AppInstance.get()
        DebugLog.d(app, "AutoExportDailyWorker run work #$uuid")
        // The export task's result goes back to the work manager unchanged.
        val result = withContext(Dispatchers.IO, dailyExportTask(app))
        DebugLog.d(app, "AutoExportDailyWorker run work done, $result, #$uuid")
        return result
    }

    companion object {
        @JvmField
        val companion = AutoExportWork()
        @JvmField
        val workRunner = CallbackAdapter(5)
    }

    class AutoExportOneTimeWorker(
            context: Context,
            params: WorkerParameters
    ) : blBaseCoroutineWorker(context, params) {

        override suspend fun runWork(): WorkResult {
            val uuid = id
            val context = applicationContext
            DebugLog.d(context, "AutoExportOneTimeWorker run work #$uuid")
            // Uses the worker's application context, unlike the daily worker's app instance.
            val result = withContext(Dispatchers.IO, oneTimeExportTask(context))
            DebugLog.d(context, "AutoExportOneTimeWorker run work done, $result, #$uuid")
            return result
        }

        companion object {
            @JvmField
            val scheduler = ExportOneTimeScheduler()
            @JvmField
            val workRunner = CallbackAdapter(5)
        }
    }
}
