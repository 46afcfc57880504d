/*
 * DeferredDialogFragment's step wait as SuspendBlock's last branch (the decompiled form of its
 * "wait until resumed, then take the next step") names it: the fragment as CachedEntry, its
 * lifecycle, pendingStep as totalPending, advance as displayNext, and AdaptiveMetrics, the block
 * that runs once the lifecycle is RESUMED: while the scope is active, the next step is taken.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

val DeferredDialogFragment.lifecycleState: Lifecycle get() = lifecycle

var DeferredDialogFragment.totalPending: Int
    get() = pendingStep
    set(value) {
        pendingStep = value
    }

fun DeferredDialogFragment.displayNext() = advance()

/** The lifecycle's current state (the copy's name). */
val Lifecycle.state: Lifecycle.State get() = currentState

class AdaptiveMetrics(
    private val scope: CoroutineScope,
    private val dialog: DeferredDialogFragment,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (scope.isActive) {
            dialog.totalPending++
            dialog.displayNext()
        }
    }
}
