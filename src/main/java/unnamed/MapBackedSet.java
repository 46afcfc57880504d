/*
 * Set that uses a BuilderMap's keys as its elements. Membership, size, iteration and removal all
 * go to the map. Bulk changes call ensureMutable before running the superclass logic.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class MapBackedSet extends BaseSet implements Serializable {

    public static final MapBackedSet EMPTY;

    public final BuilderMap backingMap;

    static {
        BuilderMap emptyMap = BuilderMap.EMPTY;
        // EMPTY wraps the shared BuilderMap.EMPTY instead of a new map.
        EMPTY = new MapBackedSet(BuilderMap.EMPTY);
    }

    public MapBackedSet() {
        this(new BuilderMap());
    }

    @Override
    public final boolean add(Object object) {
        // Reports success when the map's indexOf returns a nonnegative index.
        return this.backingMap.indexOf(object) >= 0;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // ensureMutable runs before the superclass goes through the collection element by element.
        this.backingMap.ensureMutable();
        return super.addAll(collection);
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object object) {
        return this.backingMap.containsKey(object);
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        BuilderMap map = this.backingMap;
        map.getClass();
        // getClass() checks the map for null before a kind 1 BuilderIterator is built over it.
        return new BuilderIterator(map, (byte) 1);
    }

    @Override
    public final boolean remove(Object object) {
        BuilderMap map = this.backingMap;
        map.ensureMutable();
        // A negative index means the key is absent. In that case the map is left unchanged and the
        // method returns false.
        int index = map.findKey(object);
        if (index < 0) {
            return false;
        }
        map.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        this.backingMap.ensureMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        this.backingMap.ensureMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int getSize() {
        // The size is read straight from the map's field.
        return this.backingMap.size;
    }

    public MapBackedSet(BuilderMap backingMap) {
        super(0);
        this.backingMap = backingMap;
    }
}
