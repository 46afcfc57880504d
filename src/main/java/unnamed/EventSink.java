/*
 * Receives events dispatched to a container and notifications about indexed items.
 */
package unnamed;

import java.util.ArrayList;

public interface EventSink {
    // Lottie's KeyPathElement.addValueCallback: an element applies a value callback only to the
    // properties it animates, so one without any (TypedWrapper, NoOpListener, MapEntryDispatcher)
    // ignores it.
    default void dispatch(ComponentHolder2 container, Object event) {
    }

    // Lottie's KeyPathElement.resolveKeyPath: an element with no key-path content of its own
    // (TypedWrapper's roles) adds nothing to the registry.
    default void notifyItem(ItemNode owner, int index, ArrayList registry, ItemNode node) {
    }
}
