/*
 * Stand-in for the LRU of loaded typefaces inside Compose's AsyncTypefaceCache (LambdaDispatcher2
 * kind 25): entries keyed by the font of the CacheKey, at most 16 kept.
 */
package unnamed;

import android.util.LruCache;

public class TypefaceLruCache {
    private final LruCache<Object, CacheEntry> entries = new LruCache<>(16);

    public Object get(CacheKey key) {
        return key.font == null ? null : entries.get(key.font);
    }

    public void put(CacheKey key, CacheEntry entry) {
        if (key.font != null && entry != null) {
            entries.put(key.font, entry);
        }
    }
}
