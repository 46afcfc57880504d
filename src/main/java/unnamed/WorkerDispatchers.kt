/*
 * Dispatchers for background work under the name some callers use: IO = kotlinx Dispatchers.IO,
 * background = AppDispatchers.background.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object WorkerDispatchers {
    @JvmField
    val IO: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val background: CoroutineDispatcher = AppDispatchers.background
}
