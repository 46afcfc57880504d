/*
 * Runs one retry wait as a suspending state machine that always completes with true. invoke builds
 * a fresh instance per call, stores the attempt number in delayMillis and starts it. The first
 * pass sets waiting and sleeps, returning the suspension marker if the sleep suspends. The resumed
 * pass only passes its result to ResultChecks.rethrowFailure before finishing.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class DelayedBooleanCoroutine(arity: Int, completion: TaskContinuation?) :
    SuspendTask(arity, completion),
    RetryCallback {
    @JvmField
    var waiting: Boolean = false

    @JvmField
    var delayMillis: Long = 0

    override fun invokeSuspend(result: Any?): Any? {
        if (this.waiting) {
            ResultChecks.rethrowFailure(result)
        } else {
            ResultChecks.rethrowFailure(result)
            val attempt = delayMillis
            StringUtils3.getInstance()
            // Waits 30 seconds per attempt, capped at the maximum delay
            val delay = Math.min(attempt * 30000L, WorkTimeouts.maxDelayMillis.toLong())
            this.waiting = true
            val outcome = Delays.sleep(delay, this)
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return true
    }

    override fun invoke(collector: Any?, cause: Any?, attempt: Any?, continuation: Any?): Any? {
        val coroutine = DelayedBooleanCoroutine(4, continuation as TaskContinuation)
        coroutine.delayMillis = (attempt as Number).toLong()
        return coroutine.invokeSuspend(Unit)
    }
}
