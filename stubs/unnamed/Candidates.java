/*
 * Stand-in for the Firebase remote-config update event TaggedValue2.processCandidates handles: the
 * registry of update listeners and the sink told once about a change.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Candidates {
    public final Registry registry = new Registry();
    public Sink sink;

    public static final class Registry {
        public final CopyOnWriteArrayList<Listener> callbacks = new CopyOnWriteArrayList<>();
    }

    public interface Sink {
        void onChanged();
    }
}
