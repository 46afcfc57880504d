/*
 * The event trigger UiUtils.renderInputRow (the settings page scaffold) remembers and provides to its content
 * (ItemFactory): a state written with a never-equal policy, so every publish notifies its readers even when the
 * value is the same (MutableStateHolder.create(SnapshotPolicy.NEVER_EQUAL) makes one).
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class EventPublisher {
    public final MutableState state;

    public EventPublisher(MutableState state) {
        this.state = state;
    }

    /** Notifies every reader of the state. */
    public void publish(Object event) {
        state.setValue(event);
    }

    /** Reads the state (a reader recomposes on each publish). */
    public Object read() {
        return state.getValue();
    }
}
