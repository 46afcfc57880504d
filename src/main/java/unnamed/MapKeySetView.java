/*
 * Read-only key set backed by a map and a key list. Membership asks the map, iteration and array
 * copying go to the list, and size is 1 or 0 depending on the map's hasEntry flag.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySetView extends ReadOnlySet {
    public final transient ReadOnlyMap map;
    public final transient ReadOnlyList keyList;

    public MapKeySetView(ReadOnlyMap map, ReadOnlyList keyList) {
        super((byte) 1);
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public final boolean contains(Object obj) {
        // A key mapped to a null value counts as absent.
        return this.map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.keyList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.hasEntry ? 1 : 0;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return this.keyList.copyIntoArray(objArr);
    }
}
