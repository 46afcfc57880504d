/*
 * Runs as a coroutine block after a widget restore. For the widget kind picked by variant, it
 * moves stored settings from the old ids to the new ones, then asks for the currently valid ids of
 * that kind's provider. Each of those ids is given the "appWidgetRestoreCompleted" option, the
 * widgets are refreshed, and one diagnostic event is logged per id. A null or empty id list, or
 * any Throwable before logging, ends the block early with nothing logged.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.glance.appwidget.updateAll
import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsProvider
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Moves widget settings from the old to the new ids after a restore, marks the widgets
 * as restored and refreshes them; [variant] selects the widget kind.
 */
internal class WidgetRestoreCoroutine(
    private val context: Context,
    private val oldWidgetIds: IntArray,
    private val newWidgetIds: IntArray,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is never used, so the work runs in whatever context the caller supplies.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // This has no initializer. Every branch either assigns it or returns, so it is definitely
        // assigned when the logging loop reads it.
        val restoredIds: IntArray
        try {
            // Variants 0, 1 and 2 pick the category, find-apps and MUA providers. Any other value,
            // for example 7 or -1, takes the usage branch.
            when (variant) {
                0 -> {
                    // oldWidgetIds and newWidgetIds are used only in this migration call. The ids
                    // that are marked and refreshed below come from the provider query instead.
                    DeviceUtils.updateWidgetSettings(context, oldWidgetIds, newWidgetIds)
                    val ids = WidgetUtils.getValidWidgetIds(context, WidgetCategoryProvider::class.java)
                    // With no valid ids, the block returns without marking, refreshing or logging
                    // anything.
                    if (ids == null || ids.isEmpty()) {
                        return
                    }
                    val instance = AppWidgetManager.getInstance(context)
                    val bundle = Bundle()
                    bundle.putBoolean("appWidgetRestoreCompleted", true)
                    for (id in ids) {
                        // One Bundle instance is reused for every id.
                        instance.updateAppWidgetOptions(id, bundle)
                    }
                    WidgetCategoryUpdateWorker.enqueueWidgetUpdate(context, ids)
                    restoredIds = ids
                }
                1 -> {
                    ArrayUtils.restoreIds(context, oldWidgetIds, newWidgetIds)
                    val ids = WidgetUtils.getValidWidgetIds(context, WidgetFindAppsProvider::class.java)
                    if (ids == null || ids.isEmpty()) {
                        return
                    }
                    val instance = AppWidgetManager.getInstance(context)
                    val bundle = bundleOf("appWidgetRestoreCompleted" to true)
                    for (id in ids) {
                        instance.updateAppWidgetOptions(id, bundle)
                    }
                    // Here the refresh is a direct suspend call, whereas the other branches queue
                    // work through a worker.
                    FindAppsWidget().updateAll(context)
                    restoredIds = ids
                }
                2 -> {
                    MuaSettingsRestorer.restore(context, oldWidgetIds, newWidgetIds)
                    val ids = WidgetUtils.getValidWidgetIds(context, WidgetMUAProvider::class.java)
                    if (ids == null || ids.isEmpty()) {
                        return
                    }
                    val instance = AppWidgetManager.getInstance(context)
                    val bundle = Bundle()
                    bundle.putBoolean("appWidgetRestoreCompleted", true)
                    for (id in ids) {
                        instance.updateAppWidgetOptions(id, bundle)
                    }
                    WidgetMUAUpdateWorker.enqueueUpdate(context, ids)
                    restoredIds = ids
                }
                else -> {
                    UsageWidgetState.restore(context, oldWidgetIds, newWidgetIds)
                    val ids = WidgetUtils.getValidWidgetIds(context, WidgetUsageProvider::class.java)
                    if (ids == null || ids.isEmpty()) {
                        return
                    }
                    val instance = AppWidgetManager.getInstance(context)
                    val bundle = bundleOf("appWidgetRestoreCompleted" to true)
                    for (id in ids) {
                        instance.updateAppWidgetOptions(id, bundle)
                    }
                    WidgetUsageUpdateWorker.enqueueUsageUpdate(context, ids)
                    restoredIds = ids
                }
            }
        } catch (e: Throwable) {
            // Any Throwable is caught here, including coroutine cancellation. The block then ends
            // silently, and any ids already marked stay marked.
            return
        }
        // Logging has its own try block, so if one event fails, the remaining ones are skipped
        // without error. For example, ids [5, 9] give two events.
        try {
            for (id in restoredIds) {
                Diagnostics2.logEvent(context, "widget #$id settings restored")
            }
        } catch (e: Throwable) {
        }
    }
}
