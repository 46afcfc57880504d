/*
 * The background half of AsyncUtils.pollBlock (and SdkUtils.repeatUnless / repeatWhile's DelayedActionTask):
 * calls the condition block every interval ms until it answers true (repeatWhile: until its condition turns
 * false). A timeout above 0 ends the wait after that many ms and reports it to the callback's onAdvance;
 * 0 or -1 waits without limit. Cancelling the caller ends it (delay throws).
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
    /** SdkUtils.repeatWhile's form: polls while a suspend condition still holds (ends when it turns false). */
    private var whileHolds: (suspend () -> Boolean)? = null

    constructor(timeout: Long, interval: Long, whileHolds: suspend () -> Boolean, callback: StepCallback, completion: Any?) :
        this(timeout, interval, fun(): Any? = false, callback, completion) {
        this.whileHolds = whileHolds
    }

    private suspend fun isDone(): Boolean = whileHolds?.let { !it() } ?: (block.invoke() as Boolean)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val start = SystemClock.elapsedRealtime()
        while (true) {
            delay(interval)
            if (isDone()) return true
            if (timeout > 0 && SystemClock.elapsedRealtime() - start >= timeout) {
                callback.onAdvance()
                return false
            }
        }
    }
}
