/*
 * A Compose State seen as a ValueHolder4 (the copied radio button's animated values); two holders of the same
 * state are equal, so the composer sees no change while the state stays.
 */
package unnamed;

import androidx.compose.runtime.State;

public final class StateValueHolder implements ValueHolder4 {
    public final State<?> state;

    public StateValueHolder(State<?> state) {
        this.state = state;
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StateValueHolder && ((StateValueHolder) other).state == state;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(state);
    }
}
