/*
 * Stand-in for the map factory SwitchTask kind 14 calls (Compose's mutableScatterMapOf role): a new, empty,
 * mutable key -> value map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class CacheMapFactory {
    private CacheMapFactory() {
    }

    public static Map<Object, Object> create() {
        return new HashMap<>();
    }
}
