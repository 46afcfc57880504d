/*
 * Reports a request for a dependency a component did not declare (firebase's restricted component
 * container throws DependencyException with the assembled message). Other users of this name add
 * their members here.
 */
package unnamed;

import com.google.firebase.components.DependencyException;

public final class TaggedLogger {
    private TaggedLogger() {
    }

    public static void report(String prefix, Object key, String suffix) {
        throw new DependencyException(prefix + key + suffix);
    }
}
