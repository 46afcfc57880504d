@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
/*
 * Stand-ins for the kotlinx.coroutines internals SettingCard.dispatchResume (a copy of kotlinx's
 * DispatchedContinuation.resumeCancellableWith) reaches, under the names the copy uses: the
 * continuation's delegate (listener) and result slot (state), and ThreadLoops.current() = the thread's
 * event loop, whose use count the copy reads (EventLoop keeps it private: 1 shl 32 while an
 * unconfined loop is active, as the copy tests it). SettingCard has its own Safely wrappers.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation

@Suppress("UNCHECKED_CAST")
internal val DispatchedContinuation<*>.listener: Continuation<Any?>
    get() = continuation as Continuation<Any?>

internal var DispatchedContinuation<*>.state: Any?
    get() = _state
    set(value) {
        _state = value
    }

internal object ThreadLoops {
    fun current(): ThreadLoop = ThreadLoop(ThreadLocalEventLoop.eventLoop)
}

internal class ThreadLoop(private val loop: EventLoop) {
    val useCount: Long
        get() = if (loop.isUnconfinedLoopActive) 1L shl 32 else 0L

    fun dispatchUnconfined(task: DispatchedTask<*>) = loop.dispatchUnconfined(task)

    fun incrementUseCount(unconfined: Boolean) = loop.incrementUseCount(unconfined)

    fun decrementUseCount(unconfined: Boolean) = loop.decrementUseCount(unconfined)

    fun processUnconfinedEvent(): Boolean = loop.processUnconfinedEvent()
}
