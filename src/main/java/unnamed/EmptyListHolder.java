/*
 * The shared empty, unmodifiable list (Kotlin's EmptyList) the decompiled code falls back to when a
 * scan fails.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyListHolder {
    public static final List INSTANCE = Collections.emptyList();

    private EmptyListHolder() {
    }
}
