/*
 * Applies new widget options from a Bundle to the stored settings of one widget. It asks the
 * matching update worker to redraw that widget only when something changed. widgetType picks the
 * path: 0 for the category widget, 1 for the most-used-apps widget, and any other value for the
 * usage widget. Each worker is given an array holding only this appWidgetId, so other widgets are
 * not refreshed.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker

class WidgetRefreshCoroutine(
    private val context: Context,
    private val appWidgetId: Int,
    private val extras: Bundle,
    private val widgetType: Int
) {
    suspend fun run() {
        when (widgetType) {
            // category widget
            0 -> {
                val settings = DeviceUtils.loadWidgetSettings(DeviceUtils.getWidgetPreferences(context), appWidgetId)
                var needsUpdate: Boolean

                // Takes a snapshot of the old values before they are overwritten, because the
                // settings object is changed in place and the comparison below needs the earlier
                // values.
                val oldType = settings.columns
                val oldLayout = settings.rows
                val oldTheme = settings.theme
                val oldSortMode = settings.sortOrder

                val categoryPrefs = WidgetCategoryPrefs(extras)
                settings.theme = categoryPrefs.theme
                settings.columns = categoryPrefs.columns
                settings.sortOrder = categoryPrefs.sortOrder
                settings.rows = categoryPrefs.rows

                // Saves before the comparison, so the new options are stored even when no refresh
                // follows.
                settings.save(context)
                var changed = false
                if (oldType != settings.columns) changed = true
                if (oldLayout != settings.rows) changed = true
                if (oldTheme != settings.theme) changed = true
                val sortChanged = oldSortMode != settings.sortOrder
                // Any single difference triggers the refresh. For example, if only the sort order
                // changes, sortChanged is true and the widget is still redrawn.
                needsUpdate = changed || sortChanged
                if (needsUpdate) {
                    WidgetCategoryUpdateWorker.refresh(context, intArrayOf(appWidgetId))
                }
            }
            // most-used-apps widget
            1 -> {
                val prefs = context.getSharedPreferences("widget_mua", 0)
                val mua = MuaSettingsRestorer.load(prefs, appWidgetId)
                // The reader decides by itself whether a refresh is needed, and only its true
                // result starts the worker.
                if (UsageWidgetUpdater.readMuaOptions(context, mua, extras)) {
                    WidgetMUAUpdateWorker.refresh(context, intArrayOf(appWidgetId))
                }
            }
            else -> {
                // Uses the same snapshot-and-compare steps as the category path, but here
                // readUsageOptions changes usageSettings in place.
                val usageSettings = UsageWidgetState.load(context, appWidgetId)
                val oldType_ = usageSettings.columns
                val oldLayout_ = usageSettings.rows
                val oldTheme_ = usageSettings.theme
                val oldSortMode_ = usageSettings.sortOrder
                UsageWidgetUpdater.readUsageOptions(context, usageSettings, extras)
                var changed_ = false
                if (oldType_ != usageSettings.columns) changed_ = true
                if (oldLayout_ != usageSettings.rows) changed_ = true
                if (oldTheme_ != usageSettings.theme) changed_ = true
                val sortChanged_ = oldSortMode_ != usageSettings.sortOrder
                val needsUpdate_ = changed_ || sortChanged_
                if (needsUpdate_) {
                    WidgetUsageUpdateWorker.refresh(context, intArrayOf(appWidgetId))
                }
            }
        }
    }
}
