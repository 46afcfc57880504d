/*
 * Read-only list view of an ArrayBackedMap's entries. Entry i is built from the key at slot 2i and
 * the value at slot 2i+1 of the map's flat array.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class MapEntryList extends ListMultimap {
    public final ArrayBackedMap map;

    public MapEntryList(ArrayBackedMap map) {
        this.map = map;
    }

    @Override
    public final Object get(int i) {
        ArrayBackedMap source = this.map;
        CompletableHelper.checkElementIndex(i, source.entryCount);
        Object[] keysAndValues = source.keysAndValues;
        // For example, entry 3 reads slots 6 and 7. A null key or value in either slot throws, and
        // an index at or beyond entryCount fails the index check above.
        int keyIndex = i + i;
        Object key = keysAndValues[keyIndex];
        Objects.requireNonNull(key);
        Object value = keysAndValues[keyIndex + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.map.entryCount;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }
}
