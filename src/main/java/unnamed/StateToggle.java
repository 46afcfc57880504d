/*
 * The open / dismiss action of a dialog or menu whose visibility is a remembered Boolean state
 * (ComposeUiHelper's colour preference row: 21 row click opens, 22 dismiss closes; ProviderUtils'
 * dialog: 24 opens, 25 closes; CaseLambda's count row (ToggleDialogAction): 6 opens, 7 closes; DashboardUtils' overflow menu: 19 dismiss closes; it casts the action to
 * Callback, whose members all have defaults: the menu runs it as the Function0).
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class StateToggle implements Producer, Callback {
    public final Object state;
    public final byte kind;

    public StateToggle(Object state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke() {
        boolean open = kind == 21 || kind == 24 || kind == 6;
        ((MutableState<Boolean>) state).setValue(open);
        return kotlin.Unit.INSTANCE;
    }
}
