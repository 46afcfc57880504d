/*
 * One entry of the model-file cache (ComponentHost / CacheFileLoader): its id in the entry map, the
 * file name inside the cache directory, and the label of its load.
 */
package unnamed;

public interface StoredValue {
    Object entryId();

    String cacheFileName();

    String cacheKey();
}
