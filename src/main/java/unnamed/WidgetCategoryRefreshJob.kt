/*
 * Waits five seconds, runs BackgroundStep on the background dispatcher, and only after that
 * returns stamps WidgetCategoryProvider.lastUpdateMillis with the current time.
 */
package unnamed

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class WidgetCategoryRefreshJob : suspend () -> Unit {
    override suspend fun invoke() {
        delay(5.seconds)
        withContext(AppDispatchers.background, BackgroundStep(2, null, 4))
        WidgetCategoryProvider.lastUpdateMillis = System.currentTimeMillis()
    }
}
