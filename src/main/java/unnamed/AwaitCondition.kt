/*
 * Suspends until condition() holds, checking every 500 ms, for at most timeoutMs (then returns
 * anyway). Used to wait for the app to come to the foreground before using the on-device model.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

suspend fun awaitCondition(timeoutMs: Long, condition: () -> Boolean) {
    withTimeoutOrNull(timeoutMs) {
        while (!condition()) {
            delay(500L)
        }
    }
}
