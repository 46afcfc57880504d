/*
 * Moves widget settings from old widget ids to new ones, with one function for each widget family:
 * category, FindApps, MUA and usage. Each function copies its per-widget data from oldWidgetIds to
 * newWidgetIds. It then reads every id its provider currently owns, sets
 * OPTION_APPWIDGET_RESTORE_COMPLETED on each through AppWidgetManager, starts that family's
 * refresh and logs each id. The four functions differ only in the copy helper, how the options
 * Bundle is built and which refresh they call.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.updateAll
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsProvider
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker

/**
 * Copying runs first, so the refresh queued at the end comes after the settings are stored under
 * the new ids.
 */
private suspend fun restoreCategoryWidgets(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
    // Any Throwable from any step ends the function, is logged and skips the steps after it, for
    // this family only; cancellation is passed on.
    try {
        WidgetUtils.updateCategories(context, oldWidgetIds, newWidgetIds)
        // Ids are read again from the provider, so the options and the refresh cover all of its
        // current widgets, not only newWidgetIds.
        val widgetIds = AppWidgetIdsProvider.getWidgetIds(context, WidgetCategoryProvider::class.java)
        // A null or empty id list skips everything except the data copy.
        if (widgetIds != null && widgetIds.isNotEmpty()) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val options = Bundle()
            // The platform defines this key, and setting it to true through updateAppWidgetOptions
            // marks each widget's restore as finished.
            options.putBoolean(AppWidgetManager.OPTION_APPWIDGET_RESTORE_COMPLETED, true)
            for (widgetId in widgetIds) {
                appWidgetManager.updateAppWidgetOptions(widgetId, options)
            }
            WidgetCategoryUpdateWorker.enqueueUpdate(context, widgetIds)
            widgetIds.forEach { 
                DebugLog.log(context, "widget #$it settings restored")
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        DebugLog.log(context, "category widget restore failed: $e")
    }
}

private suspend fun restoreFindAppsWidgets(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
    try {
        WidgetPrefsUtil.updateWidgets(context, oldWidgetIds, newWidgetIds)
        val widgetIds = AppWidgetIdsProvider.getWidgetIds(context, WidgetFindAppsProvider::class.java)
        if (widgetIds != null && widgetIds.isNotEmpty()) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Builds the same one-entry options Bundle as the category path, through BundleHelpers
            // and Pair3.
            val options = BundleHelpers.toBundle(
                Pair3(AppWidgetManager.OPTION_APPWIDGET_RESTORE_COMPLETED, true)
            )
            for (widgetId in widgetIds) {
                appWidgetManager.updateAppWidgetOptions(widgetId, options)
            }
            // Refreshes through WidgetUpdates.updateAll on a new FindAppsWidget, not through a
            // per-id scheduler.
            FindAppsWidget().updateAll(context)
            widgetIds.forEach { 
                DebugLog.log(context, "widget #$it settings restored")
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        DebugLog.log(context, "FindApps widget restore failed: $e")
    }
}

private suspend fun restoreMuaWidgets(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
    try {
        MuaSettingsRestorer.syncWidgets(context, oldWidgetIds, newWidgetIds)
        val widgetIds = AppWidgetIdsProvider.getWidgetIds(context, WidgetMUAProvider::class.java)
        if (widgetIds != null && widgetIds.isNotEmpty()) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val options = Bundle()
            options.putBoolean(AppWidgetManager.OPTION_APPWIDGET_RESTORE_COMPLETED, true)
            for (widgetId in widgetIds) {
                appWidgetManager.updateAppWidgetOptions(widgetId, options)
            }
            // Enqueues the work with all current MUA ids at once.
            WidgetMUAUpdateWorker.enqueueUpdate(context, widgetIds)
            widgetIds.forEach { 
                DebugLog.log(context, "widget #$it settings restored")
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        DebugLog.log(context, "MUA widget restore failed: $e")
    }
}

private suspend fun restoreUsageWidgets(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
    try {
        UsageWidgetState.updateWidgets(context, oldWidgetIds, newWidgetIds)
        val widgetIds = AppWidgetIdsProvider.getWidgetIds(context, WidgetUsageProvider::class.java)
        if (widgetIds != null && widgetIds.isNotEmpty()) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val options = BundleHelpers.toBundle(
                Pair3(AppWidgetManager.OPTION_APPWIDGET_RESTORE_COMPLETED, true)
            )
            for (widgetId in widgetIds) {
                appWidgetManager.updateAppWidgetOptions(widgetId, options)
            }
            // scheduleIfNeeded receives the full id list and decides there whether to schedule
            // anything.
            WidgetUsageUpdateWorker.enqueueUpdate(context, widgetIds)
            widgetIds.forEach { 
                DebugLog.log(context, "widget #$it settings restored")
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        DebugLog.log(context, "usage widget restore failed: $e")
    }
}

/**
 * The job the widget providers launch on a restore (ReceiverCoroutineLauncher.launch): [kind] picks the
 * family, in the order of the functions above: 0 category, 1 FindApps, 2 MUA, any other usage.
 * The completion argument of the R8 form is unused (callers pass null; launch supplies its own).
 */
class WidgetRestoreContinuation(
    private val context: Context,
    private val oldWidgetIds: IntArray,
    private val newWidgetIds: IntArray,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> restoreCategoryWidgets(context, oldWidgetIds, newWidgetIds)
            1 -> restoreFindAppsWidgets(context, oldWidgetIds, newWidgetIds)
            2 -> restoreMuaWidgets(context, oldWidgetIds, newWidgetIds)
            else -> restoreUsageWidgets(context, oldWidgetIds, newWidgetIds)
        }
    }
}
