/*
 * The confirm button of a number-picker dialog's button row (ResourcesContentLambda): hands the
 * picked value (the picker state's value, or the default key while it holds none) to the value
 * handler and closes the dialog. The tag (0, 1, 2) tells the row variants apart; they act alike.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemsContentBlock implements Function0<Unit> {
    public final Integer key;
    public final Object handler;
    public final MutableState dialogState;
    public final Object picker;
    public final byte tag;

    public ItemsContentBlock(Integer key, Object handler, MutableState dialogState, Object picker, byte tag) {
        this.key = key;
        this.handler = handler;
        this.dialogState = dialogState;
        this.picker = picker;
        this.tag = tag;
    }

    @Override
    public Unit invoke() {
        Object value = picker instanceof State ? ((State) picker).getValue() : null;
        ((Function1) handler).invoke(value != null ? value : key);
        dialogState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
