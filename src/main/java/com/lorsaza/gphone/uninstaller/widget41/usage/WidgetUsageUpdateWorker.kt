/*
 * Background work that loads usage statistics and redraws the usage widgets with them. runWork
 * loads the data, gates the refresh on the package info check, then hands the data, the
 * application context and the AppWidgetManager to WidgetUsageProvider on the IO dispatcher,
 * suspending until that update finishes.
 */
package com.lorsaza.gphone.uninstaller.widget41.usage

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.PackageManagerProvider

class WidgetUsageUpdateWorker(context: Context, workerParams: WorkerParameters)
    : blBaseCoroutineWorker(context, workerParams) {

    companion object

    override suspend fun runWork(): Result {
        // A null load skips the refresh but still returns success, so WorkManager does not retry
        // the work.
        val data = UsageStatsLoader.load()
        if (data != null) {
            val context = ctx
            val appWidgetMgr = AppWidgetManager.getInstance(context)
            // Only refresh the widgets when the check is unavailable or passes
            if (!PackageManagerProvider.isAvailable()
                    || PackageManagerProvider.getInfo(context).hashCode() == -1105923880) {
                val appContext = context.applicationContext
                withContext(Dispatchers.IO) {
                    WidgetUsageProvider.updateWidgets(data, appContext, appWidgetMgr)
                }
            }
        }
        return Result.success()
    }
}
