/*
 * Holds the category widget work: loading all categories in parallel, delayed event publishing, a
 * per-frame wait loop, and a check that updates all widgets when any one is stale.
 */
package unnamed

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryUpdateWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

object WidgetCategoryRefresher {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private const val WORK_CHECK_PERIOD_MS = 30 * 60 * 1000L

    // Loads every category concurrently and merges the results.
    suspend fun loadAllCategories(scope: CoroutineScope): Any? {
        val jobs = CategoryDef.ALL.map { category ->
            scope.async(block = CategoryLoadTask(category, null))
        }
        // awaitAll keeps results in the order of CategoryDef.ALL and throws if any load fails.
        return ResultMerger.merge(jobs.awaitAll())
    }

    suspend fun publishLater(value: Any?) {
        delay(250L)
        EventHub.shared.publish(value)
    }

    suspend fun runFrameLoop(scope: CoroutineScope) {
        // Waits one frame per pass on the clock from the current context until the scope is
        // cancelled.
        while (scope.coroutineContext.isActive) {
            FrameClocks.of(coroutineContext).awaitFrame(FrameAction(19.toByte()))
        }
    }

    suspend fun emitEmpty(collector: FlowCollector<String>) {
        collector.emit("")
    }

    // One widget that has not been refreshed within the period triggers an update of all of them.
    suspend fun refreshStaleWidgets(scope: CoroutineScope) {
        val app = AppHolder.get()
        val ids = WidgetIds.forProvider(app, WidgetCategoryProvider::class.java)
        // One timestamp serves every widget; a widget last updated 31 minutes ago gives 1,860,000
        // ≥ 1,800,000, so all ids are updated and the method returns.
        val now = System.currentTimeMillis()
        if (ids != null) {
            for (id in ids) {
                if (!scope.isActive) {
                    return
                }
                if (now - WidgetPrefs.entry(WidgetPrefs.of(app), id).lastUpdateMillis >= WORK_CHECK_PERIOD_MS) {
                    if (scope.isActive) {
                        WidgetCategoryUpdateWorker.runUpdate(app, ids)
                    }
                    return
                }
            }
        }
    }
}
