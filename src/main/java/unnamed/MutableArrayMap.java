package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import androidx.collection.ArrayMap;

public final class MutableArrayMap extends ArrayMap implements Map {
    public MapValuesView valuesCache;
    public ViewSet entrySetCache;
    public MapKeySetView keySetCache;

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
        ViewSet entries = this.entrySetCache;

        entries = entries == null ? (this.entrySetCache = new ViewSet(this, (byte) 1)) : entries;
        return (Set) entries;
    }

    @Override
    public final Set keySet() {
        MapKeySetView keys = this.keySetCache;

        keys = keys == null ? (this.keySetCache = new MapKeySetView(this)) : keys;
        return (Set) keys;
    }

    @Override
    public final void putAll(Map map) {
        ensureCapacity(map.size() + count);
        for (Object o: map.entrySet())  {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;

            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        MapValuesView values = this.valuesCache;

        values = values == null ? (this.valuesCache = new MapValuesView(this)) : values;
        return (Collection) values;
    }

    public final boolean removeAllKeys(Collection collection) {
        int sizeBefore = count;
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            super.remove(iterator.next());
        }
        return sizeBefore != count;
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
