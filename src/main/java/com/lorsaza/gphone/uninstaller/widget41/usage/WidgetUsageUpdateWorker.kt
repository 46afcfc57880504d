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
import com.lorsaza.gphone.uninstaller.widget41.WidgetWorkQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.LicenseHelper
import unnamed.UsageWidgetUpdater
import androidx.work.Data

class WidgetUsageUpdateWorker(context: Context, workerParams: WorkerParameters)
    : blBaseCoroutineWorker(context, workerParams) {

    companion object {
        /** This companion under the name WidgetUpdateContinuation2 calls doWork through (UPDATE_SPEC.doWork). */
        @JvmStatic
        val UPDATE_SPEC
            get() = this

        const val TAG = "WidgetUsageUpdateWorker"

        /** Redraws the given usage widgets in the background (one-time work tagged TAG). */
        @JvmStatic
        fun enqueueUpdate(context: Context, appWidgetIds: IntArray) {
            WidgetWorkQueue.enqueueUpdate(context, WidgetUsageUpdateWorker::class.java, TAG, appWidgetIds)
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

        /** See [WidgetWorkQueue.scheduleAlwaysPending]. */
        @JvmStatic
        fun scheduleAlwaysPending(context: Context) {
            WidgetWorkQueue.scheduleAlwaysPending(context, WidgetUsageUpdateWorker::class.java, TAG)
        }

        /** Cancels the tagged and the always-pending work (the last widget was removed). */
        @JvmStatic
        fun cancelAll(context: Context) {
            WidgetWorkQueue.cancelAll(context, TAG)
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
