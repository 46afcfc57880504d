/*
 * Stands in for kotlinx.coroutines' internal ThrowingCollector (kotlinx/coroutines/flow/internal):
 * the collector handed to a flow's completion handler after the upstream failed. Emitting into it
 * rethrows the failure it holds; runHandlerSafely is kotlinx's private invokeSafely (the handler's
 * own failure gets the upstream cause as suppressed).
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FailedCollector(@JvmField val exception: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw exception
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> runHandlerSafely(handler: suspend FlowCollector<T>.(Throwable?) -> Unit, cause: Throwable?) {
        try {
            handler(this as FlowCollector<T>, cause)
        } catch (e: Throwable) {
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }
}
