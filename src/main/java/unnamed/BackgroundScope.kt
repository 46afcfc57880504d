/*
 * The app-wide scope for background work that outlives any screen (package size runs, widget
 * refreshes, mode switches): a SupervisorJob, so one failed child doesn't cancel the others, on
 * the default dispatcher. Java reads it as BackgroundScope.INSTANCE, Kotlin also as .instance.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object BackgroundScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    @JvmStatic
    val instance: BackgroundScope
        get() = this
}
