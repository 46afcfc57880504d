/*
 * Presents an ArrayMap as a live Set: tag 0 gives entries, and any other tag gives keys. Reads and
 * removals go straight to the map, so changes show through both ways. Additions are always
 * refused. Every mutating path calls checkIsMutable before it touches the map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class ArrayMapEntrySet extends BaseSet {

    /**
     * 0 selects the entry view; any other value selects the key view. Methods whose two branches
     * do the same thing still switch on it.
     */
    public final byte kind;
    public final ArrayMap map;

    public ArrayMapEntrySet(ArrayMap arrayMap, byte b) {
        super(0);
        this.kind = b;
        this.map = arrayMap;
    }

    @Override
    public final boolean add(Object obj) {
        // Neither view can add, so the map can only shrink through these sets.
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        byte b = this.kind;
        ArrayMap arrayMap = this.map;
        switch (b) {
            case 0:
                arrayMap.clear();
                return;
            default:
                arrayMap.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte b = this.kind;
        ArrayMap arrayMap = this.map;
        switch (b) {
            case 0:
                // An entry matches only when its key is present and its value is equal according
                // to DebugLog.areEqual. With the map {a=1}, (a,1) is true, (a,2) is false, and
                // (b,1) is false because indexOfKey returns a negative number.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                int index = arrayMap.indexOfKey(entry.getKey());
                return index >= 0 && DebugLog.areEqual(arrayMap.values[index], entry.getValue());
            default:
                return arrayMap.containsKey(obj);
        }
    }

    @Override
    public boolean containsAll(Collection c) {
        switch (this.kind) {
            case 0:
                ArrayMap arrayMap = this.map;
                Iterator it = c.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // A null element or a non-entry element makes the result false instead of
                    // throwing. The ClassCastException is caught below for the same reason.
                    if (next == null) {
                        return false;
                    }
                    try {
                        Map.Entry entry = (Map.Entry) next;
                        int index = arrayMap.indexOfKey(entry.getKey());
                        if (!(index < 0 ? false : DebugLog.areEqual(arrayMap.values[index], entry.getValue()))) {
                            return false;
                        }
                    } catch (ClassCastException unused) {
                        return false;
                    }
                }
                return true;
            default:
                // The key view uses BaseSet's generic check, which goes through contains for each
                // element.
                return super.containsAll(c);
        }
    }

    @Override
    public final boolean isEmpty() {
        byte b = this.kind;
        ArrayMap arrayMap = this.map;
        switch (b) {
            case 0:
                return arrayMap.isEmpty();
            default:
                return arrayMap.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        byte b = this.kind;
        ArrayMap arrayMap = this.map;
        switch (b) {
            case 0:
                // The byte passed on decides whether the iterator yields entries (0) or keys (1).
                return new ArrayMapIterator(arrayMap, (byte) 0);
            default:
                return new ArrayMapIterator(arrayMap, (byte) 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        byte b = this.kind;
        ArrayMap arrayMap = this.map;
        switch (b) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // checkIsMutable runs before the lookup, so its check applies even when nothing
                // would be removed.
                arrayMap.checkIsMutable();
                int index = arrayMap.indexOfKey(entry.getKey());
                // Removes only on an exact key-and-value match. Removing (a,2) from {a=1} leaves
                // the map unchanged and returns false.
                if (index >= 0 && DebugLog.areEqual(arrayMap.values[index], entry.getValue())) {
                    arrayMap.removeAt(index);
                    return true;
                }
                return false;
            default:
                arrayMap.checkIsMutable();
                int index2 = arrayMap.indexOfKey(obj);
                if (index2 < 0) {
                    return false;
                }
                arrayMap.removeAt(index2);
                return true;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        byte b = this.kind;
        ArrayMap arrayMap = this.map;
        switch (b) {
            case 0:
                arrayMap.checkIsMutable();
                // The mutability check runs once, before BaseSet's bulk removal.
                return super.removeAll(collection);
            default:
                arrayMap.checkIsMutable();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        byte b = this.kind;
        ArrayMap arrayMap = this.map;
        switch (b) {
            case 0:
                arrayMap.checkIsMutable();
                return super.retainAll(collection);
            default:
                arrayMap.checkIsMutable();
                return super.retainAll(collection);
        }
    }

    @Override
    public final int getSize() {
        byte b = this.kind;
        ArrayMap arrayMap = this.map;
        switch (b) {
            case 0:
                // Both views have the map's entry count as their size, because each key has
                // exactly one entry.
                return arrayMap.count;
            default:
                return arrayMap.count;
        }
    }
}
