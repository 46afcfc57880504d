/*
 * Stand-in for the produceState block of ExportHelper.AnimatedVisibility (kind 3): sets the state to whether the
 * content may be disposed: the child transition has finished its exit (shown and target state PostExit) and the
 * caller's block (the remembered label/shouldDispose function) agrees for the target and shown states.
 */
package unnamed;

import androidx.compose.animation.EnterExitState;
import androidx.compose.runtime.ProduceStateScope;
import androidx.compose.runtime.State;
import kotlin.Unit;

public final class UpdateScope implements BinaryInvoker {
    private final TransitionScope transition;
    private final State block;
    private final Object unused;
    private final byte kind;

    public UpdateScope(TransitionScope transition, State block, Object unused, byte kind) {
        this.transition = transition;
        this.block = block;
        this.unused = unused;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Object shown = transition.currentState.getValue();
        Object target = transition.getTargetState();
        boolean exitFinished = shown == EnterExitState.PostExit && target == EnterExitState.PostExit;
        Object dispose = exitFinished ? ((BinaryInvoker) block.getValue()).invoke(target, shown) : Boolean.FALSE;
        ((ProduceStateScope) scope).setValue(dispose);
        return Unit.INSTANCE;
    }
}
