/*
 * Wraps a scatter map in which each key holds either one value or a MutableObjectList of values.
 * pop treats the null key as a stack, taking its last value and collapsing the entry to a plain
 * value or removing it as the list shrinks. The instance methods delegate straight to the map, and
 * equality and hashing follow the map's contents.
 */
package unnamed;

import androidx.collection.MutableObjectList;
import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;

public final class MultiValueMap {

    public final MutableScatterMap map;

    public MultiValueMap(MutableScatterMap map) {
        this.map = map;
    }

    /**
     * Removes and returns the last value stored under the null key.
     */
    public static final Object pop(MutableScatterMap map) {
        Object v = map.get(null);
        if (v == null) {
            return null;
        }
        if (v instanceof MutableObjectList) {
            MutableObjectList l2 = (MutableObjectList) v;
            if (!l2.isEmpty()) {
                // Values leave from the end of the list, in the reverse of their stored order.
                int dIndex = l2._size - 1;
                Object del = l2.get(dIndex);
                l2.removeAt(dIndex);
                // A list [a] loses a and becomes empty, so the key is dropped; a list [a, b] loses
                // b and, with one element left, the key is rewritten to hold a directly.
                if (l2.isEmpty()) {
                    map.remove(null);
                }
                if (l2._size == 1) {
                    map.put(null, l2.first());
                }
                return del;
            }
            // An empty list yields null and stays under the key.
            ContinuationHelper.log("List is empty.");
            return null;
        }
        // A single plain value is removed along with its key.
        map.remove(null);
        return v;
    }

    public static MutableScatterMap create() {
        return ScatterMapKt.mutableScatterMapOf();
    }

    /** The value stored under key: one value, or a MutableObjectList of them. */
    public final Object get(Object key) {
        return map.get(key);
    }

    public final void set(Object key, Object value) {
        map.set(key, value);
    }

    public final Object remove(Object key) {
        return map.remove(key);
    }

    /** The backing array of a value list (its first size slots are the values). */
    public static Object[] contentOf(MutableObjectList list) {
        return list.content;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof MultiValueMap) {
            MutableScatterMap otherMap = ((MultiValueMap) other).map;
            if (this.map.equals(otherMap)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return "MultiValueMap(map=" + this.map + ")";
    }

}
