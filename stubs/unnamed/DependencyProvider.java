/*
 * Stand-in for a Firebase component provider (com.google.firebase.inject.Provider) under the name TaggedHolder2's
 * kind 11 and ComponentHolder2 read (provide = get).
 */
package unnamed;

import com.google.firebase.inject.Provider;

public interface DependencyProvider extends Provider {
    default Object provide() {
        return get();
    }
}
