/*
 * The background half of AsyncUtils.pollBlock: calls the condition block every interval ms until
 * it answers true. A timeout above 0 ends the wait after that many ms and reports it to the
 * callback's onAdvance; 0 or -1 waits without limit. Cancelling the caller ends it (delay throws).
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BlockPoller(
    private val timeout: Long,
    private val interval: Long,
    private val block: Function0<Any?>,
    private val callback: StepCallback,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val start = SystemClock.elapsedRealtime()
        while (true) {
            delay(interval)
            if (block.invoke() as Boolean) return true
            if (timeout > 0 && SystemClock.elapsedRealtime() - start >= timeout) {
                callback.onAdvance()
                return false
            }
        }
    }
}
