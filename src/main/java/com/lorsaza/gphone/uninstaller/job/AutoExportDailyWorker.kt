/*
 * Runs the export task from a daily coroutine worker and a nested one-time worker. Both run the
 * task on the IO dispatcher and log the work id around it. The daily worker passes rescheduling
 * for a trigger to the export work helper. The one-time worker's companion holds the scheduler
 * that enqueues it.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.CoroutineDispatchers
import unnamed.CoroutineUtils
import unnamed.DailyTimeTrigger
import unnamed.DebugLog
import unnamed.ProxyBillingResultHandler

class AutoExportDailyWorker(
        context: Context,
        params: WorkerParameters
) : blBaseCoroutineDailyWorker(context, params) {

    /**
     * Rescheduling for the next daily run is left to the export work helper.
     */
    override fun enqueue(context: Context, trigger: DailyTimeTrigger) {
        AutoExportDailyHelper.enqueueWork(context, trigger)
    }

    override suspend fun runWork(): Result {
        val uuid = id
        val app = CoroutineUtils.getApp()
        DebugLog.d(app, "AutoExportDailyWorker run work #$uuid")
        // The export task's result goes back to the work manager unchanged.
        val result = withContext(Dispatchers.IO) { AutoExportDailyHelper.runAutoExport(app, "AutoExportDailyWorker") }
        DebugLog.d(app, "AutoExportDailyWorker run work done, $result, #$uuid")
        return result
    }

    companion object {
        @JvmField
        val companion = AutoExportDailyHelper
        /** Serializes the scheduling runs of the daily export work (a mutex). */
        @JvmField
        val WORK_LIMITER = ProxyBillingResultHandler(2)

        /**
         * Re-checks the daily auto-export schedule in the background, e.g. after its setting changed:
         * enqueues the work when enabled and missing, cancels it when disabled (under WORK_LIMITER).
         */
        @JvmStatic
        fun runNow(context: Context) {
            AppScope.scope.launch(CoroutineDispatchers.io) {
                AutoExportScheduleAction(context).invoke()
            }
        }
    }

    class AutoExportOneTimeWorker(
            context: Context,
            params: WorkerParameters
    ) : blBaseCoroutineWorker(context, params) {

        override suspend fun runWork(): Result {
            val uuid = id
            val context = applicationContext
            DebugLog.d(context, "AutoExportOneTimeWorker run work #$uuid")
            // Uses the worker's application context, unlike the daily worker's app instance.
            val result = withContext(Dispatchers.IO) { AutoExportDailyHelper.runAutoExport(context, "AutoExportOneTimeWorker") }
            DebugLog.d(context, "AutoExportOneTimeWorker run work done, $result, #$uuid")
            return result
        }

        companion object {
            @JvmField
            val scheduler = ExportOneTimeScheduler()
            /** Serializes the scheduling runs of the one-time export work (a mutex). */
            @JvmField
            val WORK_LIMITER = ProxyBillingResultHandler(2)
        }
    }
}
