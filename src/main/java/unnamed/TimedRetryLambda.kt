/*
 * Polls a suspend condition at a fixed interval until it returns true or the time limit passes,
 * and only on timeout runs a fallback on the Default dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class TimedRetryLambda(
    val timeoutMs: Long,
    val pollIntervalMs: Long,
    val condition: suspend () -> Boolean,
    val onTimeout: suspend () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A negative timeout means no limit
        val timeout = if (timeoutMs < 0L) Long.MAX_VALUE else timeoutMs
        try {
            withTimeout(timeout) {
                // The condition is checked before the first delay, so one already true returns at
                // once without waiting or calling onTimeout.
                while (isActive && !condition()) {
                    delay(pollIntervalMs)
                }
            }
        } catch (e: TimeoutCancellationException) {
            withContext(Dispatchers.Default) {
                onTimeout()
            }
        }
    }
}
