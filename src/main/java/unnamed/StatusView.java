/*
 * A status line shown by the UI: setText stores the string resource id (0 = none) in the Compose state
 * it wraps, when that state is writable.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class StatusView {
    public final State state;

    public StatusView(State state) {
        this.state = state;
    }

    public void setText(int textId) {
        if (state instanceof MutableState) {
            ((MutableState) state).setValue(textId);
        }
    }
}
