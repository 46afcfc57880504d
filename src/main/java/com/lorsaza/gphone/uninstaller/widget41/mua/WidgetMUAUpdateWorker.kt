/*
 * Refreshes the MUA widgets listed in its input data, skipping them when the home check is enabled
 * and the home app's package hash does not match a fixed value. It reports success whether the
 * widgets were updated, skipped, or no ids were given.
 */
package com.lorsaza.gphone.uninstaller.widget41.mua

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker
import com.lorsaza.gphone.uninstaller.widget41.WidgetWorkQueue
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.LicenseHelper
import unnamed.UsageWidgetUpdater
import androidx.work.Data

class WidgetMUAUpdateWorker(
    context: Context, params: WorkerParameters
) : blBaseCoroutineWorker(context, params) {
    override suspend fun runWork(): Result {
        inputData.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.run {
            val context = applicationContext
            val awm = AppWidgetManager.getInstance(context)

            if (LicenseHelper.isEnabled()) {
                // The helper returns the package directly, so its hashCode is compared without
                // string conversion; a mismatch returns from run and leaves every widget as it
                // was.
                when (LicenseHelper.getSignature(context)?.hashCode()) {
                    -1105923880 -> { }
                    else -> return@run // skip the update
                }
            }

            withContext(Dispatchers.IO) {
                for (appWidgetId in this@run) {
                    // Each widget updates in turn on the work context, with only the manager and
                    // id passed in.
                    UsageWidgetUpdater.updateMuaWidget(context, awm, appWidgetId)
                }
            }
        }
        return Result.success()
    }

    companion object {
        /** This companion under the name WidgetUpdateContinuation2 calls doWork through (sScheduler.doWork). */
        @JvmStatic
        val sScheduler
            get() = this

        const val TAG = "WidgetMUAUpdateWorker"

        /** Redraws the given most-used-apps widgets in the background (one-time work tagged TAG). */
        @JvmStatic
        fun enqueueUpdate(context: Context, appWidgetIds: IntArray) {
            WidgetWorkQueue.enqueueUpdate(context, WidgetMUAUpdateWorker::class.java, TAG, appWidgetIds)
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
            WidgetWorkQueue.scheduleAlwaysPending(context, WidgetMUAUpdateWorker::class.java, TAG)
        }

        /** Cancels the tagged and the always-pending work (the last widget was removed). */
        @JvmStatic
        fun cancelAll(context: Context) {
            WidgetWorkQueue.cancelAll(context, TAG)
        }
    }
}
