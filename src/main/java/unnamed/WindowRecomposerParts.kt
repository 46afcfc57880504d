/*
 * Compose's window-recomposer cleanup as SuspendBlock kind 10 names it (WindowRecomposerPolicy's
 * unset job): the job is the window's Recomposer (ViewScopeJob), its state flow is awaited until it
 * shuts down (FlowOps.collect with RecomposerShutDown = Recomposer.join), then the view's composition
 * context (ViewTreeHelper.find; tag androidx_compose_ui_view_compositionContext) is cleared when it is
 * still this recomposer.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The recomposer's state flow (currentState) under the name the copy reads. */
val Recomposer.state get() = currentState

/** The predicate of the copy's collect: true once the recomposer has shut down. */
@Suppress("UNUSED_PARAMETER")
fun RecomposerShutDown(arity: Int, completion: Any?, kind: Int): suspend (Any?) -> Boolean =
    { it == Recomposer.State.ShutDown }

object FlowOps {
    /** Suspends on [continuation] until [flow] emits a value [predicate] accepts (Flow.first). */
    @JvmStatic
    fun collect(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean, continuation: Continuation<Any?>): Any? =
        (suspend { flow.first(predicate) }).startCoroutineUninterceptedOrReturn(continuation)
}

object ViewTreeHelper {
    /** The composition context set on [view] (Compose's View.compositionContext). */
    @JvmStatic
    fun find(view: View): CompositionContext? = view.compositionContext
}
