/*
 * Stand-in for an entry of ViewCache2 (the process-wide cache UiHelpers3 keeps) as AsyncTaskRunnable's default
 * kind clears it: each entry is evicted with a reason code (4 when the whole cache is cleared).
 */
package unnamed;

public interface CacheEvictable {
    void evict(int reason);
}
