/*
 * Runs the backup task from two kinds of work, a daily coroutine worker and a nested one-time
 * worker. Each runs the task on the IO dispatcher, logs the work id before and after, and returns
 * the task's result to the work manager unchanged. The daily worker hands rescheduling for a
 * trigger to the daily job helper. Each companion exposes a runner and a check that reports 1 or 0
 * for whether work under that worker's unique name is known.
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
import unnamed.WorkManagerUtils

class AutoBackupDailyWorker(
        context: Context,
        params: WorkerParameters
) : blBaseCoroutineDailyWorker(context, params) {

    /**
     * Does not enqueue here; it passes the trigger to the daily job helper, so rescheduling for
     * the next daily run goes through that helper.
     */
    override fun enqueue(context: Context, trigger: DailyTimeTrigger) {
        AutoBackupDailyJobs.enqueueDailyWork(context, trigger)
    }

    override suspend fun runWork(): Result {
        val uuid = id
        val app = CoroutineUtils.getApp()
        DebugLog.d(app, "AutoBackupDailyWorker run work #$uuid")
        // The task's result is returned as is, so a failure reported by the backup task becomes
        // this worker's result.
        val result = withContext(Dispatchers.IO) { AutoBackupDailyJobs.doDailyBackup(app, "AutoBackupDailyWorker") }
        DebugLog.d(app, "AutoBackupDailyWorker run work done, $result, #$uuid")
        return result
    }

    companion object {
        @JvmField
        val companion = AutoBackupDailyJobs
        /** Serializes the scheduling runs of the daily backup work (a mutex). */
        @JvmField
        val WORK_LIMITER = ProxyBillingResultHandler(2)

        /**
         * Re-checks the daily auto-backup schedule in the background, e.g. after its setting changed:
         * enqueues the work when enabled and missing, cancels it when disabled (under WORK_LIMITER).
         */
        @JvmStatic
        fun runNow(context: Context) {
            AppScope.scope.launch(CoroutineDispatchers.io) {
                AutoBackupScheduleAction(context).invoke()
            }
        }

        /** 1 when the daily backup work is known to the work manager, else 0. */
        @JvmStatic
        fun isWorkQueued(context: Context): Int {
            // Only the nullness of the lookup is tested, so the state of the found work (pending,
            // running or finished) is not considered.
            if (WorkManagerUtils.getWorkInfoByUniqueName(
                            WorkManagerUtils.getOrCreateWorkManager(context),
                            "AutoBackupDailyWorker"
                    ) != null) {
                return 1
            }
            return 0
        }
    }

    class AutoBackupOneTimeWorker(
            context: Context,
            params: WorkerParameters
    ) : blBaseCoroutineWorker(context, params) {

        /**
         * Unlike the daily worker, this takes the worker's own application context rather than the
         * app instance.
         */
        override suspend fun runWork(): Result {
            val uuid = id
            val context = applicationContext
            DebugLog.d(context, "AutoBackupOneTimeWorker run work #$uuid")
            val result = withContext(Dispatchers.IO) { AutoBackupDailyHelper.runDailyBackup(context, "AutoBackupOneTimeWorker") }
            DebugLog.d(context, "AutoBackupOneTimeWorker run work done, $result, #$uuid")
            return result
        }

        companion object {
            @JvmField
            val companion = AutoBackupScheduler
            /** Serializes the scheduling runs of the one-time backup work (a mutex). */
            @JvmField
            val WORK_LIMITER = ProxyBillingResultHandler(2)

            /** 1 when the one-time backup work is known to the work manager, else 0. */
            @JvmStatic
            fun isOneTimeQueued(context: Context): Int {
                // The same check as for the daily work, under the one-time worker's unique name.
                if (WorkManagerUtils.getWorkInfoByUniqueName(
                                WorkManagerUtils.getOrCreateWorkManager(context),
                                "AutoBackupOneTimeWorker"
                        ) != null) {
                    return 1
                }
                return 0
            }
        }
    }
}
