/*
 * Runs a given suspend block as a function taking a CoroutineScope, with kind choosing how. Kinds
 * 1 and 3 hold a worker's runLock mutex around the block, so runs under the same lock never
 * overlap. Kinds 0 and 2 run the block directly.
 */
package unnamed

import com.lorsaza.gphone.uninstaller.job.RefreshMostUsedAppsDailyWorker
import com.lorsaza.gphone.uninstaller.job.UpdateMostUsedAppsWorker

import kotlinx.coroutines.CoroutineScope

class MostUsedAppsCoroutine(
    private val block: suspend () -> Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                block()
                return Unit
            }
            1 -> {
                RefreshMostUsedAppsDailyWorker.runLock.runWithMutex {
                    block()
                }
                return Unit
            }
            2 -> {
                block()
                return Unit
            }
            3 -> {
                UpdateMostUsedAppsWorker.runLock.runWithMutex {
                    block()
                }
                return Unit
            }
            else -> {
                // Only this branch returns the block's own result; every other kind returns Unit.
                return block()
            }
        }
    }
}
