/*
 * Stand-in for a piece of Tink's internal primitive registry that Wrapper2 kind 13 (a copy of Tink's
 * com.google.crypto.tink.internal.PrimitiveRegistry.Builder) names; called members only.
 * The registry whose constructor and wrapper maps the builder copies.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PrimitiveRegistry {
    public final Map<Object, Object> constructors = new HashMap<>();
    public final Map<Object, Object> wrappers = new HashMap<>();
}
