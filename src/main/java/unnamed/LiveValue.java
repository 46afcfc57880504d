/*
 * A writable value seen by the UI: setValue writes the Compose state it wraps.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class LiveValue {
    public final MutableState state;

    public LiveValue(MutableState state) {
        this.state = state;
    }

    public void setValue(Object value) {
        state.setValue(value);
    }

    public Object getValue() {
        return state.getValue();
    }
}
