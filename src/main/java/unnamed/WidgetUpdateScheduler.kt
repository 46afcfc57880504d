/*
 * Schedules widget category updates through WorkManager, reached only via WorkUtils helpers. Each
 * enqueue call first checks for active work under the always-pending tag and, if none is found,
 * builds a second request with that tag. It then builds a one-time WidgetCategoryUpdateWorker
 * request carrying the widget ids and passes it to WorkUtils.enqueueWork.
 */
package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker
import java.util.concurrent.TimeUnit

class WidgetUpdateScheduler {

    companion object {
        /**
         * Only the request built inside the check carries this tag, so update requests tagged TAG
         * never make isWorkAlwaysPending true.
         */
        private const val TAG_ALWAYS_PENDING = "WidgetCategoryUpdateWorker_AlwaysPending"
        private const val TAG = "WidgetCategoryUpdateWorker"
        /**
         * Key under which the worker receives the widget ids; an empty array is still sent.
         */
        private const val KEY_WIDGET_IDS = "wi"
    }

    /**
     * True when findActiveWorkInfo returns any entry for the always-pending tag, false when it
     * returns null.
     */
    suspend fun isWorkAlwaysPending(context: android.content.Context): Boolean {
        val workManager = WorkUtils.getWorkManager(context)
        return WorkUtils.findActiveWorkInfo(workManager, TAG_ALWAYS_PENDING) != null
    }

    suspend fun enqueueWidgetUpdate(context: android.content.Context, widgetIds: IntArray) {
        // Checking first means calls made while that work is active skip building the pending
        // request; ExistingWorkPolicy.KEEP is passed as well.
        if (!isWorkAlwaysPending(context)) {
            // A request delayed for a very long time keeps one work item pending.
            val pendingConstraintsBuilder = Constraints.Builder()
            pendingConstraintsBuilder.欞 = false
            val pendingConstraints = pendingConstraintsBuilder.build()
            val pendingRequest = OneTimeWorkRequestBuilder<WidgetCategoryUpdateWorker>()
                .addTag(TAG_ALWAYS_PENDING)
                .靋(5000L, TimeUnit.DAYS)
                .setConstraints(pendingConstraints)
                .build()
            val workManager = WorkUtils.getWorkManager(context)
            WorkUtils.cancelWorkByName(workManager, TAG_ALWAYS_PENDING, ExistingWorkPolicy.KEEP, pendingRequest)
        }

        val inputData = workDataOf(KEY_WIDGET_IDS to widgetIds)
        val workConstraintsBuilder = Constraints.Builder()
        workConstraintsBuilder.欞 = false
        val workConstraints = workConstraintsBuilder.build()
        // Unlike the pending request, this one has no 靋 call and carries the ids, and every call
        // adds a new request under TAG.
        val workRequest = OneTimeWorkRequestBuilder<WidgetCategoryUpdateWorker>()
            .addTag(TAG)
            .setInputData(inputData)
            .setConstraints(workConstraints)
            .build()
        val workManager = WorkUtils.getWorkManager(context)
        WorkUtils.enqueueWork(workManager, workRequest)
    }
}
