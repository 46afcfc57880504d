/*
 * Compose modifier element that creates a shared-bounds node for one shared element state. When
 * the node is reused with a different state, update moves the node onto that state. Equality and
 * hash both come from the state object, so elements built from the same state are interchangeable.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class SharedBoundsNodeElement extends NodeElement2 {
    public final SharedElementStateHolder sharedElementState;

    public SharedBoundsNodeElement(final SharedElementStateHolder sharedElementState) {
        this.sharedElementState = sharedElementState;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SharedBoundsNodeElement)) {
            return false;
        }
        final SharedBoundsNodeElement element = (SharedBoundsNodeElement) other;
        // Compares by reference, which agrees with hashCode delegating to the state's own hash.
        return this.sharedElementState == element.sharedElementState;
    }

    @Override
    public final int hashCode() {
        return this.sharedElementState.hashCode();
    }

    @Override
    public final String toString() {
        return "SharedBoundsNodeElement(sharedElementState=" + this.sharedElementState + ")";
    }

    @Override
    public final DiffResult create() {
        return new SharedBoundsNode(this.sharedElementState);
    }

    @Override
    public final void update(final DiffResult node) {
        final SharedBoundsNode sharedNode = (SharedBoundsNode) node;
        final SharedElementStateHolder currentState = sharedNode.currentState;
        final SharedElementStateHolder sharedElementState = this.sharedElementState;
        // When the node already holds this state, nothing changes and its flags stay as they are.
        if (sharedElementState != currentState) {
            // Hand the attached flag over from the old state to the new one
            final Object oldExpanded = currentState.expanded;
            Boolean value = Boolean.FALSE;
            final androidx.compose.runtime.MutableState state1 = (androidx.compose.runtime.MutableState) (Object) oldExpanded;
            state1.setValue(value);
            sharedNode.currentState = sharedElementState;
            // The new state copies the node's attached flag: true if the node is attached now,
            // false otherwise.
            value = sharedNode.attached;
            final Object newExpanded = sharedElementState.expanded;
            final androidx.compose.runtime.MutableState state2 = (androidx.compose.runtime.MutableState) (Object) newExpanded;
            state2.setValue(value);
            // Only an attached node starts its shared-bounds work again for the new state; a
            // detached one is left as is.
            if (sharedNode.attached) {
                sharedNode.startSharedBounds();
            }
        }
    }
}
