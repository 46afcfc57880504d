/*
 * Schedules an hourly WorkManager job that runs UpdateMostUsedAppsWorker, starts the daily refresh
 * worker, and decides whether those workers should run at all. scheduleDailyRefresh starts
 * scheduleUpdate and the daily worker's scheduling on separate background coroutines.
 * scheduleUpdate wraps enqueueHourlyWork and turns any failure into a logged false.
 * enqueueHourlyWork reads the interval stored in the active work's tag and only replaces the work
 * when that interval is not already one hour. cancelUpdate and the enqueue both address the work
 * through the same unique name.
 */
package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.workDataOf
import com.lorsaza.gphone.uninstaller.job.RefreshMostUsedAppsDailyWorker
import com.lorsaza.gphone.uninstaller.job.UpdateMostUsedAppsWorker
import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsProvider
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

object MostUsedAppsScheduler {

    /**
     * Serves as both the unique work name and a tag, so cancelling, looking up and enqueueing all
     * reach the same work.
     */
    private const val WORK_NAME = "UpdateMostUsedAppsWorker"

    @JvmStatic
    fun scheduleDailyRefresh(context: Context) {
        // The two launches run independently: neither waits for the other, and scheduleUpdate logs
        // its own failures instead of throwing.
        GlobalScope.launch(Dispatchers.Default) { scheduleUpdate(context) }
        GlobalScope.launch(Dispatchers.Default) { RefreshMostUsedAppsDailyWorker.ensureScheduled(context) }
    }

    @JvmStatic
    fun shouldRun(context: Context, tag: String, log: Boolean): Boolean {
        // If the usage option is off, the work is blocked no matter which consumers are enabled.
        if (!PrefWnd.isAppUsageV2Enabled()) {
            if (log) DebugLog.logInfo(context, "$tag run abort, App/Device usage option is disabled")
            return false
        }
        // Aborts only when every consumer is off: the notification, both widget types (a null id
        // list counts as none) and the bubble. Any one of them being on lets the work run.
        if (!PrefWnd.isMuaNotyEnabled() && WidgetUtils.getValidWidgetIds(context, WidgetMUAProvider::class.java) == null
            && WidgetUtils.getValidWidgetIds(context, WidgetFindAppsProvider::class.java) == null
            && !PrefWnd.isBubbleEnabled(context)) {
            if (log) DebugLog.logInfo(context, "$tag run abort, MUA notification, widgets and bubble are disabled")
            return false
        }
        return true
    }

    @JvmStatic
    fun cancelUpdate(context: Context) {
        try {
            // Failures are logged and swallowed, so callers never need to handle a cancel error.
            WorkUtils.cancelWorkByName(WorkUtils.getWorkManager(context), WORK_NAME)
            DebugLog.logInfo(context, "$WORK_NAME cancelled")
        } catch (th: Throwable) {
            DebugLog.error(context, "$WORK_NAME cancel err", th, false)
        }
    }

    @JvmStatic
    suspend fun scheduleUpdate(context: Context): Boolean {
        try {
            // A skipped enqueue, where matching work already exists, also returns true.
            enqueueHourlyWork(context)
            return true
        } catch (th: Throwable) {
            DebugLog.error(context, "$WORK_NAME schedule err", th, false)
            return false
        }
    }

    suspend fun enqueueHourlyWork(context: Context) {
        val workManager = WorkUtils.getWorkManager(context)
        val info = WorkUtils.findActiveWorkInfo(workManager, WORK_NAME)
        if (info != null) {
            // the input data of the enqueued work is kept as JSON in a ":ind:" tag
            val params = try {
                // substring(5) drops the five-character ":ind:" prefix and leaves the JSON. A
                // missing or malformed tag gives an empty object, whose "itv" reads as 0.
                val tag = info.tags.firstOrNull { it.startsWith(":ind:") }
                if (tag != null) JSONObject(tag.substring(5)) else JSONObject()
            } catch (th: Throwable) {
                JSONObject()
            }
            // 3600000 ms is one hour. Active work that already has this interval is left alone, so
            // its period is not restarted. Any other value, such as 0 from an empty object, falls
            // through and the work is replaced.
            if (params.optLong("itv", 0L) == 3600000L) return
        }

        // The interval goes into the input data and also into a serialized tag; the check above
        // reads the tag back.
        val data = workDataOf("itv" to 3600000L)
        val constraints = Constraints.Builder().build()
        val request = PeriodicWorkRequest.Builder(UpdateMostUsedAppsWorker::class.java, 3600000L, TimeUnit.MILLISECONDS)
            .addTag(WORK_NAME)
            .addTag(TagsUtils.serializeData(data))
            .setInputData(data)
            .setConstraints(constraints)
            .build()
        try {
            try {
                GlobalScope.launch(Dispatchers.IO) { WorkerRunState.onEnqueue(WORK_NAME) }
            } catch (e: IOException) {
            }
            // REPLACE cancels any existing work under WORK_NAME before enqueueing, so only this
            // request remains under that name.
            WorkContinuationImpl(workManager, WORK_NAME, ExistingWorkPolicy.REPLACE, listOf(request)).enqueue()
        } catch (th: Throwable) {
            DebugLog.error("failed to enqueue unique periodic work, $WORK_NAME", th)
            // Rethrown so that scheduleUpdate logs it as well and returns false.
            throw th
        }
        DebugLog.logInfo(context, "$WORK_NAME scheduled(1h)")
    }
}
