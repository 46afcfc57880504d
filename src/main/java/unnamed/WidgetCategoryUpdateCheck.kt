package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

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
                EventBus2.INSTANCE.post(payload)
            }
            else -> {
                val app = CoroutineUtils.defaultScope()
                // With no placed widgets there is nothing to check.
                val ids = AppWidgetManager.getInstance(app)
                    .getAppWidgetIds(ComponentName(app, WidgetCategoryProvider::class.java))
                if (ids == null || ids.isEmpty()) return
                val now = System.currentTimeMillis()
                for (widgetId in ids) {
                    // Once the scope is cancelled, the scan stops without requesting an update.
                    if (!scope.isActive) return
                    val ws = WidgetUtils.loadCategory(WidgetUtils.getCategoryPrefs(app), widgetId)
                    // 1800000 ms is 30 minutes; widgets refreshed within that window are skipped.
                    if (now - ws.updateTime < 1800000L) continue
                    if (scope.isActive) {
                        // The first stale widget triggers one update for every id, then the loop
                        // ends.
                        WidgetCategoryUpdateWorker.enqueueUpdate(app, ids)
                    }
                    return
                }
            }
        }
    }
}
