/*
 * Refreshes the category widgets whose ids arrive in the work input. When the home check is
 * enabled, it does so only if the current home app passes a fixed hash comparison. Missing ids and
 * a failed check both end the job with success and no updates.
 */
package com.lorsaza.gphone.uninstaller.widget41.cat

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker
import com.lorsaza.gphone.uninstaller.widget41.WidgetWorkQueue
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.LicenseHelper
import androidx.work.Data

class WidgetCategoryUpdateWorker(
    context: Context, params: WorkerParameters
) : blBaseCoroutineWorker(context, params) {

    override suspend fun runWork(): Result {
        inputData.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.run {
            val context = applicationContext
            val awm = AppWidgetManager.getInstance(context)
            if (LicenseHelper.isEnabled()) {
                val homeAppPKG = LicenseHelper.getSignature(context)?.toCharsString().toString()
                // The package string is compared by hash code against one fixed value; any other
                // value returns from run without updating, yet the job still reports success.
                when (homeAppPKG.hashCode()) {
                    -1935103107 -> { }
                    else -> return@run // skip the update
                }
            }
            // Widgets are updated one after another on the app's work context, in input order.
            withContext(Dispatchers.IO) {
                for (appWidgetId in this@run) {
                    WidgetCategoryProvider.updateWidget(context, awm, appWidgetId, true)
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

        const val TAG = "WidgetCategoryUpdateWorker"

        /** Redraws the given category widgets in the background (one-time work tagged TAG). */
        @JvmStatic
        fun enqueueUpdate(context: Context, appWidgetIds: IntArray) {
            WidgetWorkQueue.enqueueUpdate(context, WidgetCategoryUpdateWorker::class.java, TAG, appWidgetIds)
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
            WidgetWorkQueue.scheduleAlwaysPending(context, WidgetCategoryUpdateWorker::class.java, TAG)
        }

        /** Cancels the tagged and the always-pending work (the last widget was removed). */
        @JvmStatic
        fun cancelAll(context: Context) {
            WidgetWorkQueue.cancelAll(context, TAG)
        }
    }
}
