/*
 * Read-only set view of a map's keys. Membership and size come from backingMap, while iteration
 * and array copies come from backingList, so the two must hold the same keys.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableKeySet extends ImmutableSetBase {
    public final transient IndexedList backingList;
    public final transient BackingMap backingMap;

    public ImmutableKeySet(BackingMap map, IndexedList list) {
        this.backingMap = map;
        this.backingList = list;
    }

    @Override
    public final boolean contains(Object object) {
        // A key counts as present only when the map returns a non-null value for it.
        return this.backingMap.get(object) != null;
    }

    @Override
    public final ReadOnlyListIterator indexedIterator() {
        return this.backingList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.backingMap.size;
    }

    @Override
    public final ElementIterator elementIterator() {
        return this.backingList;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        return this.backingList.copyIntoArray(dst);
    }

    @Override
    public final Iterator iterator() {
        return this.backingList.listIterator(0);
    }
}
