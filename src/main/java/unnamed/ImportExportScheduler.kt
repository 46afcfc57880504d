/*
 * Enqueues a one-time `ImportExportWorker` request, tagged with the worker's name, only when no
 * work info is found under that name. `enqueue` launches this check on the IO dispatcher in the
 * app scope, so callers do not suspend.
 */
package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import com.lorsaza.gphone.uninstaller.io.ImportExportWorker
import kotlinx.coroutines.launch

object ImportExportScheduler {
    @JvmStatic
    suspend fun enqueueIfIdle(ctx: Context, data: Data) {
        val workManager = WorkUtils.getWorkManager(ctx)
        val tag = "ImportExportWorker"

        // Any non-null work info for the name stops scheduling, so this call creates no second
        // request.
        if (WorkUtils.loadWorkInfoByName(workManager, tag) != null) {
            return
        }

        // The builder adds no conditions, so the work can run as soon as WorkManager allows.
        val constraints = Constraints.Builder()
            .build()

        val req = OneTimeWorkRequestBuilder<ImportExportWorker>()
            .addTag(tag)
            .setConstraints(constraints)
            .setInputData(data)
            .build()
        WorkUtils.enqueueWork(workManager, req)
        Diagnostics2.logEvent(ctx, "$tag scheduled, #\$${req.id}")
    }

    @JvmStatic
    fun enqueue(ctx: Context, data: Data) {
        AppScope.instance.launch(AppUtils2.IO) {
            enqueueIfIdle(ctx, data)
        }
    }
}
