/*
 * Refreshes app widgets of one of three kinds for the given widget ids. Kind 0 launches a
 * background ContextCoroutine on the app scope's io dispatcher. It then updates the category
 * widgets with the ids unchanged. Kinds 1 and 2 first filter the ids through WidgetUtils with the
 * AppWidgetManager, then update the MUA or usage widgets. They update nothing when the manager or
 * the filtered result is null.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageUpdateWorker

class WidgetUpdateCoroutine2(kind: Int, context: Context, appWidgetIds: IntArray) {

    val appWidgetIds = appWidgetIds
    val kind = kind
    val context = context

    suspend fun run() {
        when (this.kind) {
            0 -> {
                val ctx = this.context
                // The coroutine is only launched, not awaited, so the category update below can
                // run before it finishes.
                CoroutineUtils.startCoroutineDefaults(AppScope.instance, Dispatchers2.io, 0, ContextCoroutine(ctx, null, 10), 2)
                val ids = this.appWidgetIds
                WidgetCategoryUpdateWorker.Companion.update(ctx, ids)
            }
            1 -> {
                val ctx = this.context
                val awm = AppWidgetManager.getInstance(ctx)
                var result: IntArray? = null
                // Without an AppWidgetManager, result stays null and no update happens.
                if (awm != null) {
                    result = WidgetUtils.filterWidgetIds(awm, this.appWidgetIds)
                }
                if (result != null) {
                    WidgetMUAUpdateWorker.Companion.update(ctx, result)
                }
            }
            else -> {
                val ctx = this.context
                val awm = AppWidgetManager.getInstance(ctx)
                var result: IntArray? = null
                if (awm != null) {
                    result = WidgetUtils.filterWidgetIds(awm, this.appWidgetIds)
                }
                if (result != null) {
                    WidgetUsageUpdateWorker.Companion.update(ctx, result)
                }
            }
        }
    }
}
