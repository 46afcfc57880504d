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
import kotlinx.coroutines.withContext
import unnamed.AppCoroutines
import unnamed.PackageManagerHelper
import unnamed.blStringUtils

class WidgetCategoryUpdateWorker(
    context: Context, params: WorkerParameters
) : blBaseCoroutineWorker(context, params) {

    override suspend fun runWork(): Result {
        inputData.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.run {
            val context = applicationContext
            val awm = AppWidgetManager.getInstance(context)
            if (PackageManagerHelper.isHomeCheckEnabled()) {
                val homeAppPKG = blStringUtils.asString(
                    PackageManagerHelper.getHomeApp(context)
                )
                // The package string is compared by hash code against one fixed value; any other
                // value returns from run without updating, yet the job still reports success.
                when (homeAppPKG.hashCode()) {
                    -1935103107 -> { }
                    else -> return@run // skip the update
                }
            }
            // Widgets are updated one after another on the app's work context, in input order.
            withContext(AppCoroutines.workContext) {
                for (appWidgetId in this@run) {
                    WidgetCategoryProvider.updateWidget(context, awm, appWidgetId)
                }
            }
        }
        return Result.success()
    }

    companion object
}
