/*
 * An androidx ArrayMap with bulk key operations (removeAllKeys, containsAllKeys); its key, value and
 * entry views are ArrayMap's own, created once.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import androidx.collection.ArrayMap;

public final class MutableArrayMap extends ArrayMap implements Map {
    public Collection valuesCache;
    public Set entrySetCache;
    public Set keySetCache;

    public MutableArrayMap() {
    }

    public MutableArrayMap(int i) {
        super(i);
    }

    public MutableArrayMap(ArrayMap appUsage) {
        super(appUsage);
    }

    @Override
    public final Set entrySet() {
        Set entries = this.entrySetCache;

        // ArrayMap's own entry view of this map (ViewSet kind 1 was a copy of it)
        entries = entries == null ? (this.entrySetCache = super.entrySet()) : entries;
        return entries;
    }

    @Override
    public final Set keySet() {
        Set keys = this.keySetCache;

        // ArrayMap's own key view of this map
        keys = keys == null ? (this.keySetCache = super.keySet()) : keys;
        return keys;
    }

    @Override
    public final void putAll(Map map) {
        ensureCapacity(map.size() + size());
        for (Object o: map.entrySet())  {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;

            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        Collection values = this.valuesCache;

        // ArrayMap's own value view of this map
        values = values == null ? (this.valuesCache = super.values()) : values;
        return values;
    }

    public final boolean removeAllKeys(Collection collection) {
        int sizeBefore = size();
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            super.remove(iterator.next());
        }
        return sizeBefore != size();
    }

    public final boolean containsAllKeys(Collection collection) {
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            if (!super.containsKey(iterator.next())) {
                return false;
            }
        }

        return true;
    }
}
