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
import kotlinx.coroutines.withContext
import unnamed.AppCoroutines
import unnamed.PackageManagerHelper

class WidgetMUAUpdateWorker(
    context: Context, params: WorkerParameters
) : blBaseCoroutineWorker(context, params) {
    override suspend fun runWork(): Result {
        inputData.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.run {
            val context = applicationContext
            val awm = AppWidgetManager.getInstance(context)

            if (PackageManagerHelper.isHomeCheckEnabled()) {
                // The helper returns the package directly, so its hashCode is compared without
                // string conversion; a mismatch returns from run and leaves every widget as it
                // was.
                when (PackageManagerHelper.getHomeAppPackage(context).hashCode()) {
                    -1105923880 -> { }
                    else -> return@run // skip the update
                }
            }

            withContext(AppCoroutines.workContext) {
                for (appWidgetId in this@run) {
                    // Each widget updates in turn on the work context, with only the manager and
                    // id passed in.
                    WidgetMUAProvider.updateWidget(awm, appWidgetId)
                }
            }
        }
        return Result.success()
    }

    companion object
}
