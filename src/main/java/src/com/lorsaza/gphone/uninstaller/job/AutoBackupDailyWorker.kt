/*
 * Defines a daily backup worker and a nested one-time backup worker. Each one logs its start, runs
 * a backup coroutine on the IO dispatcher, logs the returned Result and returns it to WorkManager.
 * The daily worker also overrides enqueueNext, so each follow-up run is queued as unique work
 * named AutoBackupDailyWorker that needs the device to be charging.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters

import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker

import unnamed.AutoBackupDailyCoroutine
import unnamed.BaseApp
import unnamed.CoroutineUtils
import unnamed.Diagnostics2
import unnamed.Dispatchers2
import unnamed.ProxyBillingResultHandler
import unnamed.WorkRequestBuilder
import unnamed.WorkUtils

class AutoBackupDailyWorker(context: Context, params: WorkerParameters)
    : blBaseCoroutineDailyWorker(context, params) {

    companion object {

        /**
         * The daily and one-time workers each hold their own limiter in their companion object, so
         * each instance is created once per process.
         */
        val WORK_LIMITER = ProxyBillingResultHandler(2)
    }

    override suspend fun runWork(): Result {
        val rand = BaseApp.random
        val scope = CoroutineUtils.defaultScope()
        Diagnostics2.logEvent(scope, "AutoBackupDailyWorker run work #${this.workerParams.id}")
        // withContext suspends until AutoBackupDailyCoroutine finishes, so the second log line and
        // the returned Result both reflect its outcome.
        val ret = CoroutineUtils.withContext(Dispatchers2.io, AutoBackupDailyCoroutine(scope, null))
        Diagnostics2.logEvent(scope, "AutoBackupDailyWorker run work done, $ret, #${this.workerParams.id}")
        return ret
    }

    override fun enqueueNext(context: Context, requestBuilder: WorkRequestBuilder) {
        val constraints = Constraints.Builder()
                .setRequiresCharging(true)
                .build()
        requestBuilder.builder.setConstraints(constraints)
        // APPEND_OR_REPLACE chains the new request after any pending work under the same unique
        // name, or replaces that chain if the earlier work failed or was cancelled.
        WorkUtils.enqueueUniqueWork(WorkUtils.getInstance(context), "AutoBackupDailyWorker",
                ExistingWorkPolicy.APPEND_OR_REPLACE, requestBuilder.build())
    }

    class AutoBackupOneTimeWorker(context: Context, params: WorkerParameters)
        : blBaseCoroutineWorker(context, params) {

        companion object {

            val WORK_LIMITER = ProxyBillingResultHandler(2)
        }

        override suspend fun runWork(): Result {
            val ctx = applicationContext
            Diagnostics2.logEvent(ctx, "AutoBackupOneTimeWorker run work #${this.workerParams.id}")
            val ret = CoroutineUtils.withContext(Dispatchers2.io, AutoBackupEnqueueCoroutine(ctx, null))
            Diagnostics2.logEvent(ctx, "AutoBackupOneTimeWorker run work done, $ret, #${this.workerParams.id}")
            return ret
        }
    }
}
