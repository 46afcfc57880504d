/*
 * Keeps an hourly WorkManager job that refreshes the most-used-apps cache, and cancels it when no
 * feature needs that data. ScheduleOrCancel queues a canRun check on a background coroutine
 * guarded by runLock. That check either schedules through _SchedulePeriodic or cancels the unique
 * work. _SchedulePeriodic re-enqueues with REPLACE unless the active job's ':ind:' tag already
 * records a one-hour interval. Each run of the worker checks canRun again and cancels the job when
 * the features are off.
 */
package com.lorsaza.gphone.uninstaller.job

import unnamed.DebugLog

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker
import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsProvider
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import unnamed.ErrorLogger
import unnamed.AppStateHolder
import unnamed.AppScope
import unnamed.CoroutineDispatchers
import unnamed.ProxyBillingResultHandler
import unnamed.TagsUtils
import unnamed.WorkUtils
import unnamed.WidgetUtils

class UpdateMostUsedAppsWorker(context: Context, workerParams: WorkerParameters) :
    blBaseCoroutineWorker(context, workerParams) {

    /**
     * When canRun fails, the unique periodic work is cancelled so later runs stop;
     * Result.failure() only marks this run. The result and work id are logged either way.
     */
    override suspend fun runWork(): Result {
        val appCtx = applicationContext
        val result = if (canRun(appCtx, "UpdateMostUsedAppsWorker", true)) {
            // Update
            AppStateHolder.instance.updateMuaCache(appCtx, false)

            Result.success()
        } else {
            // Stop periodic work
            cancelWork(appCtx)

            Result.failure()
        }

        DebugLog.logInfo(appCtx, "UpdateMostUsedAppsWorker run work done, $result, #$id")
        return result
    }

    companion object {
        @JvmField
        val runLock = ProxyBillingResultHandler(2)

        /**
         * Schedules without checking canRun itself; any exception from _SchedulePeriodic is logged
         * and turned into false.
         */
        suspend fun scheduleIfEnabled(context: Context): Boolean {
            return try {
                _SchedulePeriodic(context)
                true
            } catch (e: Throwable) {
                DebugLog.error(context, "UpdateMostUsedAppsWorker schedule err", e, false)
                false
            }
        }

        /**
         * The check runs later on a queued background coroutine.
         * RefreshMostUsedAppsDailyWorker.ScheduleOrCancel is called at once on the caller's
         * thread, so it may run before that check.
         */
        fun ScheduleOrCancel(context: Context) {
            _RunActionInThread {
                if (canRun(context, null, false)) {
                    scheduleIfEnabled(context)
                } else {
                    cancelWork(context)
                }
            }

            RefreshMostUsedAppsDailyWorker.ScheduleOrCancel(context)
        }

        // Runs the action in the background, after any previously queued action
        private fun _RunActionInThread(action: suspend () -> Any) {
            // The caller does not wait for the launched coroutine and gets neither its result nor
            // its errors.
            AppScope.scope.launch(CoroutineDispatchers.io) {
                RunActionInThreadCoroutine(action).invoke()
            }
        }

        /**
         * The app-usage option is required. With it on, any one of these keeps the result true:
         * the MUA notification, a non-null MUA widget id result, a non-null find-apps widget id
         * result, or the bubble. Example: usage on, notification off, no widgets, bubble on gives
         * true.
         */
        fun canRun(context: Context, workerName: String?, logIfAbort: Boolean): Boolean {
            // Check preference
            if (!PrefWnd.isAppUsageV2Enabled()) {
                if (logIfAbort) {
                    DebugLog.logInfo(
                        context,
                        "$workerName run abort, App/Device usage option is disabled"
                    )
                }
                return false
            }

            if (!PrefWnd.isMuaNotyEnabled()) {
                if (WidgetUtils.getValidWidgetIds(context, WidgetMUAProvider::class.java) == null
                    && WidgetUtils.getValidWidgetIds(context, WidgetFindAppsProvider::class.java) == null
                    && !PrefWnd.isBubbleEnabled(context)
                ) {
                    if (logIfAbort) {
                        DebugLog.logInfo(
                            context,
                            "$workerName run abort, MUA notification, widgets and bubble are disabled"
                        )
                    }
                    return false
                }
            }
            return true
        }

        fun cancelWork(context: Context) {
            // Errors are logged and swallowed, so callers carry on after a failed cancel.
            try {
                val wm =
                    WorkUtils.getWorkManager(
                        context
                    )
                WorkUtils.cancelWorkByName(wm, "UpdateMostUsedAppsWorker")
                DebugLog.logInfo(context, "UpdateMostUsedAppsWorker cancelled")
            } catch (t: Throwable) {
                DebugLog.error(context, "UpdateMostUsedAppsWorker cancel err", t, false)
            }
        }

        suspend fun _SchedulePeriodic(context: Context) {
            val wm =
                WorkUtils.getWorkManager(
                    context
                )

            // 60 * 60 * 1000 = 3,600,000 ms, one hour, used both as the repeat interval and as the
            // stored value compared below.
            val itv = 60 * 60 * 1000L
            val current = WorkUtils.findActiveWorkInfo(wm, "UpdateMostUsedAppsWorker")
            if (current != null) {
                // Check current interval
                val ind = try {
                    val tag = current.tags.firstOrNull { it.startsWith(":ind:") }
                    // substring(5) drops the five-character ':ind:' prefix, leaving the JSON text.
                    if (tag != null) JSONObject(tag.substring(5)) else JSONObject()
                } catch (e: Throwable) {
                    JSONObject()
                }
                // A missing or unparseable tag gives an empty object, so optLong returns 0 and the
                // work is enqueued again.
                if (ind.optLong("itv", 0) == itv) {
                    return
                }
            }

            // Par0: repeat interval
            val par0 = "itv" to itv
            val data = workDataOf(par0)

            val builder = PeriodicWorkRequestBuilder<UpdateMostUsedAppsWorker>(
                itv, TimeUnit.MILLISECONDS
            )
            builder.setInputData(data)
            builder.setConstraints(Constraints.Builder().build())
            builder.addTag("UpdateMostUsedAppsWorker")
            builder.addTag(TagsUtils.serializeData(data))
            val pwi = builder.build()
            // REPLACE cancels any existing work with this unique name and enqueues the new
            // request, so the hourly period restarts from now.
            try {
                // An enqueue failure is logged and rethrown, so the caller reports false.
                wm.enqueueUniquePeriodicWork(
                    "UpdateMostUsedAppsWorker", ExistingPeriodicWorkPolicy.REPLACE, pwi
                )
            } catch (t: Throwable) {
                DebugLog.error("failed to enqueue unique periodic work, UpdateMostUsedAppsWorker", t)
                throw t
            }
            DebugLog.logInfo(context, "UpdateMostUsedAppsWorker scheduled(1h)")
        }
    }
}
