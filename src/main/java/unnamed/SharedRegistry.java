/*
 * Keeps one process-wide HashSet in a static field for shared use.
 */
package unnamed;

import java.util.HashSet;

public final class SharedRegistry {

    public static final HashSet entries = new HashSet();
}
