/*
 * Checks the poller's loading flag every 100 ms until it clears or the scope is cancelled, then
 * calls refreshCategories with forceRefresh only if the scope is still active.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class FlagPollingBlock(
  private val poller: CategoryViewModel,
  private val forceRefresh: Boolean,
) {
  suspend fun poll(scope: CoroutineScope) {
    // Wait while a load is still in progress
    if (poller.loading.get()) {
      do {
        delay(100L)
      } while (poller.loading.get() && scope.isActive)
    }
    if (scope.isActive) {
      poller.refreshCategories(scope, forceRefresh)
    }
  }
}
