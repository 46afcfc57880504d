/*
 * Stand-in for Compose's internal tooltip state (TooltipStateImpl): the pending show continuation, cancelled
 * when the tooltip leaves the composition (CleanupTask kind 7; its onDispose = job?.cancel()).
 * Visibility is a MutableTransitionState<Boolean>; show (stubs/unnamed/TooltipShow.kt) suspends until dismissed
 * or, unless persistent, until the tooltip duration has passed.
 */
package unnamed;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.MutatorMutex;
import androidx.compose.material3.TooltipState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public class ClickEvent implements TooltipState {
    public CancellableContinuation pending;
    public final MutableTransitionState<Boolean> transition;
    public final boolean persistent;
    public final MutatorMutex mutex;

    public ClickEvent(boolean initialIsVisible, boolean persistent, MutatorMutex mutex) {
        this.transition = new MutableTransitionState<>(initialIsVisible);
        this.persistent = persistent;
        this.mutex = mutex;
    }

    public MutableTransitionState<Boolean> getTransition() { return transition; }

    public boolean isVisible() { return transition.getCurrentState() || transition.getTargetState(); }

    /** SwitchTask kind 2's name for isVisible. */
    public boolean isPending() { return isVisible(); }

    public boolean isPersistent() { return persistent; }

    public Object show(MutatePriority priority, Continuation<? super Unit> continuation) {
        return TooltipShow.showTooltip(this, priority, continuation);
    }

    public void dismiss() { transition.setTargetState(false); }

    public void onDispose() {
        if (pending != null) pending.cancel(null);
    }
}
