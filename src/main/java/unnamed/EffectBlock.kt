/*
 * The LaunchedEffect block of produceState as CommonUtils2's remember helpers build it
 * (rememberStateHolder kind 2, rememberBoundState kind 3, rememberEffect kind 0): runs the producer in
 * the effect's coroutine with a ProduceStateScope over the remembered state, so each value it sets
 * lands in that state. R8 merged other effect blocks under this name: the summary window's
 * LaunchedEffect(Unit) (kind 1, DailySummaryContent: it collects the view model's screen events, which
 * nothing else reads) and SubcomposeLayout's SideEffect (kind 13, a Function0: forceRecomposeChildren on
 * the attached state).
 */
package unnamed

import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class EffectBlock private constructor(
    @JvmField val producer: BinaryInvoker?,
    @JvmField val state: MutableState<Any?>?,
    @JvmField val window: AiDailySummaryWnd?,
    @JvmField val layout: SubcomposeLayoutHelper?,
    @JvmField val kind: Byte
) : kotlin.jvm.internal.Lambda<Any?>(if (kind.toInt() == 13) 0 else 2), BinaryInvoker, Function0<Any?> {

    /** produceState's block (kinds 0, 2, 3): producer over the remembered state. */
    constructor(producer: BinaryInvoker, state: MutableState<Any?>, continuation: Continuation<*>?, kind: Byte) :
        this(producer, state, null, null, kind)

    /** The summary window's start effect (kind 1). */
    constructor(window: AiDailySummaryWnd, continuation: Continuation<*>?, kind: Byte) :
        this(null, null, window, null, kind)

    /** SubcomposeLayout's SideEffect (kind 13). */
    constructor(layout: SubcomposeLayoutHelper, kind: Byte) : this(null, null, null, layout, kind)

    // LaunchedEffect calls (scope, continuation). The producer is a compiled suspend lambda:
    // (scope, continuation) -> result or COROUTINE_SUSPENDED.
    override fun invoke(scope: Any?, completion: Any?): Any? = when (kind.toInt()) {
        1 -> collectScreenEvents(completion as Continuation<Unit>)
        else -> producer!!.invoke(ProducedState(state!!, (scope as CoroutineScope).coroutineContext), completion)
    }

    /**
     * Kind 1: the summary window's events (SummaryViewModel.eventFlow) while the screen is composed. A
     * MessageEvent's text shows as a toast; an IntroEvent needs nothing here (busy, set with it, raises the
     * intro dialog); a UrlEvent has no reader in the tree.
     */
    private fun collectScreenEvents(completion: Continuation<Unit>): Any? {
        val screen = window!!
        val collect: suspend () -> Unit = {
            screen.viewModel.eventFlow.collect { event ->
                if (event is MessageEvent) ToastHelper.show(Toast.LENGTH_LONG, screen, event.message)
            }
        }
        return collect.startCoroutineUninterceptedOrReturn(completion)
    }

    // SideEffect: every applied recomposition re-composes the subcomposed children (kind 13).
    override fun invoke(): Any? {
        layout!!.getSubcomposeLayout().forceRecomposeChildren()
        return Unit
    }
}

/** produceState's scope: the remembered state plus the effect's context; awaitDispose runs onDispose when cancelled. */
private class ProducedState(
    state: MutableState<Any?>,
    override val coroutineContext: CoroutineContext
) : ProduceStateScope<Any?>, MutableState<Any?> by state {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
    }
}
