/*
 * kotlinx-coroutines' withContext under the names the decompiled suspend code calls it: the block
 * is a decompiled suspend lambda (a Function2 of scope and continuation) run on the given context;
 * runWith is the continuation-passing form (gives COROUTINE_SUSPENDED or the block's result).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

object ContextSwitcher {
    @Suppress("UNCHECKED_CAST")
    suspend fun withContext(context: CoroutineContext, block: Any): Any? =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)

    suspend fun runOn(context: CoroutineContext, block: Any): Any? = withContext(context, block)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runWith(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? {
        val call: suspend () -> Any? = { withContext(context, block) }
        return call.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
