/*
 * Stand-in for the map of failed loads inside Compose's AsyncTypefaceCache (LambdaDispatcher2
 * kind 25), keyed by the font of the CacheKey, so a failing font is not retried.
 */
package unnamed;

import java.util.HashMap;

public class FailedFontCache {
    private final HashMap<Object, CacheEntry> entries = new HashMap<>();

    public Object get(CacheKey key) {
        return key.font == null ? null : entries.get(key.font);
    }

    public void put(CacheKey key, CacheEntry entry) {
        if (key.font != null) {
            entries.put(key.font, entry);
        }
    }
}
