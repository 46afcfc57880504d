package unnamed

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Kind 0 posts the payload after a short delay; any other kind requests a
 * category update as soon as one widget's data is at least 30 minutes old.
 */
class WidgetCategoryUpdateCheck(
    private val kind: Int,
    private val payload: Any?
) {
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Delay then post
                delay(250)
                EventBus2.bus2.post(payload)
            }
            else -> {
                val random = AppBase.random
                val app = CoroutineUtils.defaultScope()
                val adUpdateCallback = WidgetCategoryProvider.Companion
                // With no valid widget ids there is nothing to check.
                val ids = WidgetUtils.getValidWidgetIds(app, WidgetCategoryProvider::class.java) ?: return
                val now = System.currentTimeMillis()
                for (widgetId in ids) {
                    // Once the scope is cancelled, the scan stops without requesting an update.
                    if (!AppHelper.isJobActive(scope)) return
                    val prefs = DeviceUtils.getWidgetPreferences(app)
                    val ws = DeviceUtils.loadWidgetSettings(prefs, widgetId)
                    // 1800000 ms is 30 minutes; widgets refreshed within that window are skipped.
                    if (now - ws.lastUpdate < 1800000L) continue
                    if (AppHelper.isJobActive(scope)) {
                        // The first stale widget triggers one update for every id, then the loop
                        // ends.
                        WidgetCategoryUpdateWorker.updateCategories(app, ids)
                    }
                    return
                }
            }
        }
    }
}
