/*
 * Stand-in for the ads SDK's (not served) listener-holding wrapper as TaggedRunnable kind 4 reads it: delegate
 * is its listener set, from which listeners are removed.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerBinder {
    public final ListenerSet delegate = new ListenerSet();

    /** The registered listeners. */
    public static final class ListenerSet {
        public final CopyOnWriteArraySet<AdListener> listeners = new CopyOnWriteArraySet<>();

        public void addListeners(AdListener... added) {
            listeners.addAll(Arrays.asList(added));
        }

        public void removeListeners(AdListener... removed) {
            listeners.removeAll(Arrays.asList(removed));
        }
    }
}
