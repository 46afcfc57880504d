/*
 * The producer of Compose's collectAsState as ArrangeUtils.rememberValue builds it (R8 had merged it
 * into LaunchBlock as kind 8): run inside produceState's scope, it collects the flow and sets each
 * value into the produced state, switching to the given context unless that is the empty one.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class CollectAsStateBlock(
    @JvmField val context: CoroutineContext,
    @JvmField val stream: Flow<Any?>
) : BinaryInvoker {

    // (ProduceStateScope, continuation) -> result or COROUTINE_SUSPENDED, as EffectBlock calls a producer.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(d: Any?, m: Any?): Any? {
        val scope = d as ProduceStateScope<Any?>
        val block: suspend () -> Unit = {
            if (context == EmptyCoroutineContext) {
                stream.collect { scope.value = it }
            } else {
                withContext(context) { stream.collect { scope.value = it } }
            }
        }
        return block.startCoroutineUninterceptedOrReturn(m as Continuation<Unit>)
    }
}
