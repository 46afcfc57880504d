/*
 * Click handler over a dialog's visibility state (a MutableState<Boolean>): mode 0 opens the
 * dialog (the setting row's onClick), every other mode closes it (onDismissRequest, 1, and the
 * dismiss buttons of the button rows in ResourcesContentLambda, 2/5/8).
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScopeBlock implements Function0<Unit> {
    public final MutableState state;
    public final byte mode;

    public ScopeBlock(MutableState state, byte mode) {
        this.state = state;
        this.mode = mode;
    }

    public ScopeBlock(MutableState state, int mode) {
        this(state, (byte) mode);
    }

    @Override
    public Unit invoke() {
        state.setValue(mode == 0 ? Boolean.TRUE : Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
