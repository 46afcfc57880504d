/*
 * Stand-in for the Kotlin standard library's private SequenceBuilderIterator (kotlin.sequences,
 * the iterator behind iterator { } / sequence { }), which UsageHistoryUtil.createIterator builds by
 * hand: the generator block runs as a coroutine with this iterator as receiver and completion, each
 * yield/yieldAll suspends it until hasNext asks for the next value.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

class GeneratorIterator : Iterator<Any?>, Continuation<Unit> {
    // 0 not ready, 1 many not ready, 2 many ready, 3 ready, 4 done, 5 failed
    private var state = 0
    private var nextValue: Any? = null
    private var nextIterator: Iterator<Any?>? = null

    /** The generator's continuation, resumed to compute the next value. */
    @JvmField
    var nextStep: Continuation<Unit>? = null

    override fun hasNext(): Boolean {
        while (true) {
            when (state) {
                0 -> {}
                1 -> if (nextIterator!!.hasNext()) {
                    state = 2
                    return true
                } else {
                    nextIterator = null
                }
                4 -> return false
                2, 3 -> return true
                else -> throw exceptionalState()
            }
            state = 5
            val step = nextStep!!
            nextStep = null
            step.resume(Unit)
        }
    }

    override fun next(): Any? {
        when (state) {
            0, 1 -> {
                if (!hasNext()) throw NoSuchElementException()
                return next()
            }
            2 -> {
                state = 1
                return nextIterator!!.next()
            }
            3 -> {
                state = 0
                val result = nextValue
                nextValue = null
                return result
            }
            else -> throw exceptionalState()
        }
    }

    private fun exceptionalState(): Throwable = when (state) {
        4 -> NoSuchElementException()
        5 -> IllegalStateException("Iterator has failed.")
        else -> IllegalStateException("Unexpected state of the iterator: $state")
    }

    /** Hands one value to the consumer and suspends the generator until it is taken. */
    suspend fun yield(value: Any?) {
        nextValue = value
        state = 3
        return suspendCoroutineUninterceptedOrReturn { c ->
            nextStep = c
            COROUTINE_SUSPENDED
        }
    }

    /** Hands the values of iterator to the consumer one by one. */
    suspend fun yieldAll(iterator: Iterator<Any?>) {
        if (!iterator.hasNext()) return
        nextIterator = iterator
        state = 2
        return suspendCoroutineUninterceptedOrReturn { c ->
            nextStep = c
            COROUTINE_SUSPENDED
        }
    }

    /** The generator finished (rethrows its failure). */
    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
        state = 4
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
