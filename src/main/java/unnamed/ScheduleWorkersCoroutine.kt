/*
 * Runs one scheduling or upkeep step picked by an integer id: enqueuing the daily backup, export
 * and email jobs, initialising and rebuilding the package database, refreshing home-screen
 * widgets, or the install-referrer step. Ids 7 and 8 chain into id 9 once database initialisation
 * reports true, and the companion launches any step as a background coroutine. Four steps (0, 2, 4
 * and 9) catch their own exceptions and log them through Diagnostics2 instead of rethrowing.
 */
package unnamed

import android.content.Context
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyHelper
import com.lorsaza.gphone.uninstaller.job.AutoBackupDailyWorker
import com.lorsaza.gphone.uninstaller.job.AutoEmailDailyWorker
import com.lorsaza.gphone.uninstaller.job.AutoExportDailyHelper
import com.lorsaza.gphone.uninstaller.job.AutoExportDailyWorker
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.lorsaza.gphone.uninstaller.job.AutoBackupScheduleAction
import com.lorsaza.gphone.uninstaller.job.AutoEmailDailyScheduleCoroutine
import com.lorsaza.gphone.uninstaller.job.AutoExportScheduleAction
import kotlinx.coroutines.launch

class ScheduleWorkersCoroutine (
    private val context: Context,
    private val id: Int
) {
    /**
     * Any id without its own branch, such as a negative value or anything above 12, falls to the
     * install-referrer step.
     */
    suspend fun execute() {
        when (id) {
        2 -> {
            // runCatching wraps the call in a Result, so a scheduling exception is only logged and
            // never reaches the caller; the false flag is passed to logThrowable as it stands.
            context.runCatching {
                AutoEmailScheduler.updateAutoEmailJob(context)
            }.onFailure {
                Diagnostics2.logThrowable(
                    context,
                    "AutoEmailDailyWorker schedule err",
                    it,
                    false
                )
            }
        }
        3 -> AutoEmailDailyScheduleCoroutine(context).invoke()
        0 -> context.runCatching {
            AutoBackupDailyHelper.enqueueDailyWork(context)
        }.onFailure {
            Diagnostics2.logThrowable(
                context,
                "AutoBackupDailyWorker schedule err",
                it,
                false
            )
        }
        1 -> AutoBackupScheduleAction(context).invoke()
        4 -> context.runCatching {
            AutoExportDailyHelper.scheduleDailyExport(context)
        }.onFailure {
            Diagnostics2.logThrowable(
                context,
                "AutoExportDailyWorker schedule err",
                it,
                false
            )
        }
        5 -> AutoExportScheduleAction(context).invoke()
        6 -> {
            // The suspender is entered before a 300 ms pause, and exit is called only when the IO
            // task of kind 5 returns true.
            val county = CoroutineSuspender.instance
            county.enter()
            delay(300)
            if (withContext(Dispatchers2.ioDispatcher) {
                    ContextTaskCoroutine(
                        context, null,
                        5
                    ).invokeSuspend(Unit) as Boolean
                }) {
                county.exit()
            }
        }
        7 -> {
            // Id 7 passes true to initPkgDb and id 8 passes false; in both cases a true result
            // runs step 9 on the default dispatcher, and this step waits for it to finish.
            if (InitPkgDbHelper.initPkgDb(context, true)) {
                withContext(Dispatchers2.defaultDispatcher) {
                    ScheduleWorkersCoroutine(context, 9).execute()
                }
            }
        }
        8 -> {
            if (InitPkgDbHelper.initPkgDb(context, false)) {
                withContext(Dispatchers2.defaultDispatcher) {
                    ScheduleWorkersCoroutine(context, 9).execute()
                }
            }
        }
        9 -> context.runCatching {
            // Failures here are logged under the rebuild worker's label and are not rethrown.
            context.scheduleRebuild()
        }.onFailure {
            Diagnostics2.logThrowable(
                context,
                "RebuildPkgWorker schedule err",
                it,
                false
            )
        }
            10 -> {
                // The kind 6 task runs on the IO dispatcher, and its result is ignored.
                withContext(Dispatchers2.ioDispatcher) {
                    ContextTaskCoroutine(
                        context, null,
                        6
                    ).invokeSuspend(Unit)
                }
            }
            11 -> {
                val cls = WidgetMUAProvider::class.java
                // presence is checked first, then the ids are fetched again
                WidgetUtils.getValidWidgetIds(context, cls) ?: return
                // If either lookup returns null, the step ends without enqueuing an update.
                val ids =
                    WidgetUtils.getValidWidgetIds(context, cls)
                        ?: return
                WidgetMUAUpdateWorker.enqueueUpdate(context, ids)
            }
            12 -> {
                // Usage widgets are refreshed only while the screen is on; otherwise the step
                // returns without doing anything.
                if (!UsageDb.isScreenOn(context)) {
                    return
                }
                val cls = WidgetUsageProvider::class.java
                val ids =
                    WidgetUtils.getValidWidgetIds(context, cls)
                        ?: return
                WidgetUsageUpdateWorker.enqueueUpdate(context, ids)
            }
            else -> {
                InstallReferrerHelper.ensureReferrerRecorded(
                    context
                )
            }
        }
    }

    companion object {
        /** Runs step id in the background, on the app-wide scope (the form Java callers use). */
        @JvmStatic
        fun launch(context: Context, id: Int): kotlinx.coroutines.Job =
            kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Default) {
                // The job is launched in GlobalScope, so it is tied to no lifecycle and keeps
                // running until execute returns, unless the returned Job is cancelled.
                ScheduleWorkersCoroutine(context, id).execute()
            }
    }
}
