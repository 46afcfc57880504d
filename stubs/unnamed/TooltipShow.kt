/*
 * show() of stubs/unnamed/ClickEvent (material3's TooltipStateImpl.show): under the state's MutatorMutex, makes
 * the tooltip visible and waits until it is dismissed (persistent) or for the tooltip duration (1500 ms); then
 * dismisses it unless the priority is PreventUserInput.
 */
@file:JvmName("TooltipShow")
package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

suspend fun showTooltip(state: ClickEvent, priority: MutatePriority) {
    val awaitDismiss: suspend () -> Unit = {
        suspendCancellableCoroutine<Unit> { cont ->
            state.transition.targetState = true
            state.pending = cont
        }
    }
    state.mutex.mutate(priority) {
        try {
            if (state.isPersistent) awaitDismiss() else withTimeout(1500L) { awaitDismiss() }
        } finally {
            if (priority != MutatePriority.PreventUserInput) state.dismiss()
        }
    }
}
