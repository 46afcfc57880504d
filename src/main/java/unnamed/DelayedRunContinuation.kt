/*
 * Runs a block after a delay under a time limit, and switches to a fallback block on
 * DispatcherSource.dispatcher if that limit expires first.
 */
package unnamed

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

suspend fun runWithFallback(timeoutMillis: Long, delayMillis: Long, primaryBlock: CloseBlock, fallbackBlock: CloseBlock) {
    // A negative timeout means no limit
    val safeTimeout = if (timeoutMillis < 0L) Long.MAX_VALUE else timeoutMillis
    try {
        withTimeout(safeTimeout) {
            // Runs the primary block, bounded by the timeout.
            delay(delayMillis)
            primaryBlock.close()
        }
    } catch (e: TimeoutCancellationException) {
        // Runs the fallback block when the primary block timed out.
        withContext(DispatcherSource.dispatcher) {
            fallbackBlock.close()
        }
    }
}
