/*
 * Stand-in for the placeable whose ruler scopes SwitchTask kind 14 caches: a KeyframeStore that also keeps one
 * FloatRangeSource per key in `cache` (made on first use by CacheMapFactory.create()).
 */
package unnamed;

import java.util.Map;

public abstract class KeyframeCacheOwner extends KeyframeStore {
    public Map<Object, Object> cache;
}
