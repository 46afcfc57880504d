/*
 * Runs a PopupWorker with the given flag on the background dispatcher, suspending until it
 * finishes.
 */
package unnamed

import kotlinx.coroutines.withContext

class FlagWriteCoroutine(private val enabled: Boolean) {
    suspend fun run() {
        withContext(Dispatchers2.background) {
            PopupWorker(enabled).run()
        }
    }
}
