/*
 * Stand-in for the lambdas of Compose's LegacyTextFieldState as the copy (BannerState) builds them, by kind:
 * 1 onValueChange (a new field value: a changed text ends the handle state, both preview ranges go back to
 * empty, then the owner's listener gets the value), 2 onImeActionPerformed (the copy's keyboard action runner,
 * BannerState.tracker, runs no actions), 3 a value from another source, applied as kind 1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateUpdater implements Function1<Object, Object> {
    public final BannerState state;
    public final byte kind;

    public StateUpdater(BannerState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 2) {
            return Unit.INSTANCE;
        }
        Object text = value instanceof TextFieldValueState ? ((TextFieldValueState) value).text : null;
        if (text == null || state.content == null || !String.valueOf(text).equals(state.content.text)) {
            state.loadState.setValue(androidx.compose.foundation.text.HandleState.None);
        }
        state.setOffset(0L);
        state.setPosition(0L);
        state.listener.invoke(value);
        return Unit.INSTANCE;
    }
}
