/*
 * A daily WorkManager job that reloads the app list through PrefsEditor and refreshes the
 * most-used-apps widget, but only while UpdateMostUsedAppsWorker.canRun allows it; otherwise it
 * cancels its own work. All scheduling goes through the unique work name
 * "RefreshMostUsedAppsDailyWorker". The companion schedules it only when no active work with that
 * name exists, and ScheduleOrCancel chooses between scheduling and cancelling on a background
 * coroutine.
 */
package com.lorsaza.gphone.uninstaller.job

import android.content.Context
import android.text.format.DateUtils
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import androidx.work.WorkRequest
import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider
import unnamed.Logger3
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.CoroutineDispatchers
import unnamed.DailyTimeTrigger
import unnamed.PrefsEditor
import unnamed.ProxyBillingResultHandler
import unnamed.TagsUtils
import unnamed.WorkUtils

class RefreshMostUsedAppsDailyWorker (context: Context, workerParams: WorkerParameters)
    : blBaseCoroutineDailyWorker(context, workerParams) {

    override suspend fun runWork(): Result {
        val context = applicationContext
        Logger3.log(context, "RefreshMostUsedAppsDailyWorker run work #$id")
        // Passes the worker name and true, whereas ScheduleOrCancel passes null and false. On
        // refusal, the unique work is cancelled by name, so no further daily runs happen until
        // ScheduleOrCancel or ensureScheduled enqueues it again.
        val result = if (!UpdateMostUsedAppsWorker.canRun(context, "RefreshMostUsedAppsDailyWorker", true)) {
            cancelWork(context)
            Result.Failure()
        } else {
            // The list is reloaded before the widget refresh is requested.
            PrefsEditor.loadAppList(context, false)
            WidgetMUAProvider.refresh(context)
            Result.Success()
        }
        Logger3.log(context, "RefreshMostUsedAppsDailyWorker run work done, $result, #$id")
        return result
    }

    override fun enqueue(context: Context, trigger: DailyTimeTrigger) {
        // An empty Constraints builder sets no conditions, so the run does not wait for network,
        // charging or idle.
        val constraints = Constraints.Builder().build()
        (trigger.requestBuilder as WorkRequest.Builder<*, *>).setConstraints(constraints)
        // With APPEND_OR_REPLACE, the request is chained after unfinished work of the same name; a
        // chain that failed or was cancelled is replaced instead.
        WorkUtils.enqueueUniqueWork(
            WorkUtils.getWorkManager(context),
            "RefreshMostUsedAppsDailyWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            trigger.buildNextRequest())
    }

    companion object {
        @JvmField
        val runLock = ProxyBillingResultHandler(2)

        suspend fun ensureScheduled(context: Context) {
            val workMgr = WorkUtils.getWorkManager(context)
            // A non-null result leaves the existing schedule untouched, so repeated calls never
            // stack duplicate requests.
            val info = WorkUtils.findActiveWorkInfo(workMgr, "RefreshMostUsedAppsDailyWorker")
            // schedule job if not exists
            if (info == null) {
                // This is 60,000 ms. The same value goes into the input data and into the trigger.
                val startTime = DateUtils.MINUTE_IN_MILLIS
                val inputData = Data.Builder()
                        .putLong("start_time", startTime)
                        .build()
                val request = DailyTimeTrigger(RefreshMostUsedAppsDailyWorker::class.java, startTime)
                        .apply {
                            (requestBuilder as WorkRequest.Builder<*, *>).addTag("RefreshMostUsedAppsDailyWorker")
                                    .addTag(TagsUtils.serializeData(inputData))
                            enqueue(inputData)
                        }
                val constraints = Constraints.Builder().build()
                (request.requestBuilder as WorkRequest.Builder<*, *>).setConstraints(constraints)
                WorkUtils.enqueueUniqueWork(
                        WorkUtils.getWorkManager(context),
                        "RefreshMostUsedAppsDailyWorker",
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        request.buildNextRequest()
                )
                // For example, 60000 / 1000 = 60 seconds, which formatElapsedTime renders as
                // "01:00", so the log reads "01:00s".
                Logger3.log(context, "RefreshMostUsedAppsDailyWorker scheduled at ${DateUtils.formatElapsedTime(startTime / 1000)}s")
            }
        }

        /** Schedules the daily refresh when the MUA list is needed (UpdateMostUsedAppsWorker.canRun), else cancels it. */
        fun ScheduleOrCancel(context: Context) {
            // ensureScheduled suspends, so the decision runs on the io dispatcher, and this call
            // returns before scheduling or cancelling finishes.
            AppScope.scope.launch(CoroutineDispatchers.io) {
                if (UpdateMostUsedAppsWorker.canRun(context, null, false)) ensureScheduled(context) else cancelWork(context)
            }
        }

        fun cancelWork(context: Context) {
            // Any Throwable is logged and swallowed, so a cancel failure does not break runWork or
            // ScheduleOrCancel.
            try {
                WorkUtils.cancelWorkByName(WorkUtils.getWorkManager(context), "RefreshMostUsedAppsDailyWorker")
                Logger3.log(context, "RefreshMostUsedAppsDailyWorker cancelled")
            } catch (e: Throwable) {
                Logger3.logError(context, "RefreshMostUsedAppsDailyWorker cancel err", e, false)
            }
        }
    }
}
