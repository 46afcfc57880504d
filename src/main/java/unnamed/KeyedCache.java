/*
 * Owns one ConcurrentHashMap per instance for concurrent keyed storage.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyedCache {
    public final ConcurrentHashMap cache;

    public KeyedCache() {
        this.cache = new ConcurrentHashMap();
    }
}
