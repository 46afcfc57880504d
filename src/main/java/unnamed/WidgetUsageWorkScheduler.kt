/*
 * Schedules, through WorkManager, the worker that refreshes usage widgets. enqueueUsageUpdate
 * first makes sure a long-delayed unique request named WidgetUsageUpdateWorker_AlwaysPending
 * exists. It then enqueues a one-time update carrying the widget ids, unless a lookup by the name
 * WidgetUsageUpdateWorker already returns work info. Both checks suspend on WorkManagerUtils
 * lookups and treat any non-null result as existing work.
 */
package unnamed

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf

import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker

import java.util.concurrent.TimeUnit

/**
 * Helper for work scheduling.
 */
class WidgetUsageWorkScheduler {

    /**
     * Used to check if work request has been scheduled.
     *
     * @param workManager the [WorkManager][androidx.work.WorkManager] handle.
     * @return `true` if the lookup returned work info.
     */
    suspend fun hasEnqueuedUsageWork(workManager: WorkManagerImpl): Boolean {
        val infos = WorkManagerUtils.loadWorkInfosByName(workManager, "WidgetUsageUpdateWorker")
        // Only a null result counts as not scheduled; a result with no entries still returns true.
        return infos != null
    }

    suspend fun enqueueUsageUpdate(context: Context, widgetIds: IntArray) {
        if (!hasAlwaysPendingWork(context)) {
            val constraints = Constraints.Builder().apply { 欞 = false }.build()
            // A 5000-day initial delay keeps this request pending, so later calls find it and skip
            // this block, and KEEP leaves any existing request under that name unchanged.
            val alwaysPendingRequest = OneTimeWorkRequest.Builder(WidgetUsageUpdateWorker::class.java)
                .addTag("WidgetUsageUpdateWorker_AlwaysPending")
                .setInitialDelay(5000, TimeUnit.DAYS)
                .setConstraints(constraints)
                .build()
            WorkManagerUtils.enqueueUniqueWork(
                WorkManagerUtils.getWorkManager(context),
                "WidgetUsageUpdateWorker_AlwaysPending",
                ExistingWorkPolicy.KEEP,
                alwaysPendingRequest
            )
        }
        val workManager = WorkManagerUtils.getWorkManager(context)
        // Returns without enqueuing when the lookup by name finds work info.
        if (hasEnqueuedUsageWork(workManager)) {
            return
        }
        // The widget ids reach the worker under the key wi.
        val inputData = workDataOf("wi" to widgetIds)
        val constraints = Constraints.Builder().apply { 欞 = false }.build()
        val workRequest = OneTimeWorkRequest.Builder(WidgetUsageUpdateWorker::class.java)
            .addTag("WidgetUsageUpdateWorker")
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()
        WorkManagerUtils.enqueue(workManager, workRequest)
    }

    suspend fun hasAlwaysPendingWork(context: Context) : Boolean {
        val workManager = WorkManagerUtils.getWorkManager(context)
        val infos = WorkManagerUtils.loadWorkInfoByName(workManager, "WidgetUsageUpdateWorker_AlwaysPending")
        return infos != null
    }

}
