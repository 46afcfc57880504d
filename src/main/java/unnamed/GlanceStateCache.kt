/*
 * The find-apps widget's per-widget settings (WidgetLayoutPrefs in the "widget_find_apps"
 * preferences), held as one state flow per GlanceId so the widget content recomposes when they
 * change. load reads them for a widget; saveOptions stores a widget's new size options.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** One widget's settings flow (WebMessageBridge's widget-content copy names it so). */
typealias SettingsFlow = MutableStateFlow<WidgetLayoutPrefs?>

object GlanceStateCache {
    @JvmField
    val states = ConcurrentHashMap<GlanceId, MutableStateFlow<WidgetLayoutPrefs?>>()

    /** The same map under the name WebMessageBridge's widget-content copy reads. */
    val flows get() = states

    suspend fun load(context: Context, id: GlanceId) {
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        val settings = withContext(Dispatchers.IO) {
            WidgetPrefsUtil.load(WidgetPrefsUtil.getPreferences(context), appWidgetId)
        }
        states.getOrPut(id) { MutableStateFlow(null) }.value = settings
    }

    /** The min/max sizes of the options go to the widget's nw/nh/xw/xh settings. */
    fun saveOptions(context: Context, appWidgetId: Int, options: Bundle) {
        val settings = WidgetPrefsUtil.load(WidgetPrefsUtil.getPreferences(context), appWidgetId)
        settings.normalWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, settings.normalWidth)
        settings.normalHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, settings.normalHeight)
        settings.expandedWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, settings.expandedWidth)
        settings.expandedHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, settings.expandedHeight)
        settings.saveToPrefs(context)
    }
}
