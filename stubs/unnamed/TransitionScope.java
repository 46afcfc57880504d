/*
 * Stand-in for Compose animation's Transition as the copied AnimatedVisibility (ExportHelper) and BoundsAnimation
 * (BoundsAnimationState) read it: the state now shown (currentState), the target, the pending target while a change runs
 * (pendingState, null when none) and the enabled flag. It is idle when the shown state is the target; a child
 * transition (ChildTransitions) is driven by its parent's composition.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.Objects;

public class TransitionScope {
    public final MutableState currentState;
    public final MutableState pendingState;
    public final MutableState enabledState;
    private final MutableState targetState;

    public TransitionScope(Object initialState) {
        currentState = SnapshotStateKt.mutableStateOf(initialState, SnapshotStateKt.structuralEqualityPolicy());
        targetState = SnapshotStateKt.mutableStateOf(initialState, SnapshotStateKt.structuralEqualityPolicy());
        pendingState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        enabledState = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    }

    public Object getTargetState() {
        return targetState.getValue();
    }

    public void setTargetState(Object target) {
        targetState.setValue(target);
    }

    public boolean isIdle() {
        return Objects.equals(currentState.getValue(), targetState.getValue());
    }

    public boolean isAnimating() {
        return !isIdle();
    }

    /** SharedElementStateHolder's reading: running while not idle, finished once idle. */
    public boolean isRunning() {
        return !isIdle();
    }

    public boolean isFinished() {
        return isIdle();
    }

    /** The next target while this transition runs (null: none pending). */
    public void setTargetEvent(Object event) {
        pendingState.setValue(event);
    }
}
