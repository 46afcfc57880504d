/*
 * Waits five seconds, runs a CategoryRefreshTask on the background dispatcher, then stores the
 * finish time in WidgetCategoryProvider.lastUpdateTime.
 */
package unnamed

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider

object CategoryUpdateJob {
    suspend fun run() {
        CoroutineUtils.delay(5000)
        ContextSwitcher.withContext(AppDispatchers.background,
            CategoryRefreshTask(2, null)
        )
        WidgetCategoryProvider.lastUpdateTime = System.currentTimeMillis()
        return
    }
}
