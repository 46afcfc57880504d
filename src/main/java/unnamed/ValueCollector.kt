/*
 * ValueCollector = the kotlinx FlowCollector a flow's collect hands to its block (SuspendBlock kind 8,
 * AdLoadContinuation variants 2/3), and its emit in the decompiled call form: the value and the
 * caller's own continuation (the suspension marker or the emit's result comes back).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

typealias ValueCollector = FlowCollector<Any?>

@Suppress("UNCHECKED_CAST")
fun FlowCollector<Any?>.emit(value: Any?, continuation: Continuation<*>): Any? =
    (suspend { emit(value) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
