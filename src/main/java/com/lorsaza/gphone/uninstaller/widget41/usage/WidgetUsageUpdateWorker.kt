/*
 * Background work that redraws the usage widgets whose ids arrive in the work input, gated on the
 * package signature check, on the IO dispatcher.
 */
package com.lorsaza.gphone.uninstaller.widget41.usage

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.LicenseHelper
import unnamed.UsageWidgetUpdater
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class WidgetUsageUpdateWorker(context: Context, workerParams: WorkerParameters)
    : blBaseCoroutineWorker(context, workerParams) {

    companion object {
        const val TAG = "WidgetUsageUpdateWorker"

        /** Redraws the given usage widgets in the background (one-time work tagged TAG). */
        @JvmStatic
        fun enqueueUpdate(context: Context, appWidgetIds: IntArray) {
            val request = OneTimeWorkRequest.Builder(WidgetUsageUpdateWorker::class.java)
                .setInputData(Data.Builder().putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds).build())
                .addTag(TAG)
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }

        /**
         * The update as one step of a hand-run suspend block (unnamed.WidgetUpdateContinuation2
         * passes itself as [continuation]): enqueues the work and finishes at once (never
         * COROUTINE_SUSPENDED).
         */
        @JvmStatic
        fun doWork(context: Context, appWidgetIds: IntArray, continuation: kotlin.coroutines.Continuation<*>): Any? {
            enqueueUpdate(context, appWidgetIds)
            return Unit
        }

        /**
         * Keeps one work of this kind pending for 5000 days while widgets are placed: without any
         * pending work WorkManager turns its reschedule receiver off, and the component change
         * makes the launcher send widget updates again.
         */
        @JvmStatic
        fun scheduleAlwaysPending(context: Context) {
            val request = OneTimeWorkRequest.Builder(WidgetUsageUpdateWorker::class.java)
                .setInitialDelay(5000L, TimeUnit.DAYS)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(TAG + "_AlwaysPending", ExistingWorkPolicy.KEEP, request)
        }

        /** Cancels the tagged and the always-pending work (the last widget was removed). */
        @JvmStatic
        fun cancelAll(context: Context) {
            val workManager = WorkManager.getInstance(context)
            // A failure here must not skip cancelling the always-pending work below.
            runCatching { workManager.cancelAllWorkByTag(TAG) }
            workManager.cancelUniqueWork(TAG + "_AlwaysPending")
        }
    }

    override suspend fun runWork(): Result {
        inputData.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.let { ids ->
            val context = applicationContext
            val appWidgetMgr = AppWidgetManager.getInstance(context)
            // Only refresh the widgets when licensing does not apply or the signature check passes
            if (!LicenseHelper.isEnabled()
                    || LicenseHelper.getSignature(context)?.hashCode() == -1105923880) {
                withContext(Dispatchers.IO) {
                    for (id in ids) {
                        UsageWidgetUpdater.updateUsageWidget(context, appWidgetMgr, id)
                    }
                }
            }
        }
        return Result.success()
    }
}
