/*
 * The shared empty, unmodifiable set (Kotlin's EmptySet) the decompiled code falls back to when a
 * stored set is missing.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptySetHolder {
    public static final Set INSTANCE = Collections.emptySet();
    /** The same set under the other name its callers use. */
    public static final Set VALUE = INSTANCE;

    private EmptySetHolder() {
    }
}
