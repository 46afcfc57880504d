/*
 * A map entry that views one slot of parallel key and value arrays, so reads and writes go
 * straight to the shared arrays instead of a copy.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableMap;

import java.util.Map;

public final class ArrayMapEntry implements Map.Entry, KMutableMap.Entry {
    public final Object[] keys;
    public final Object[] values;
    /**
     * Position shared by both arrays; it is not checked here, so an index past either array's end
     * throws ArrayIndexOutOfBoundsException on access.
     */
    public final int index;


    @Override
    public final Object setValue(Object object) {
        Object previous = this.values[this.index];
        this.values[this.index] = object;
        return previous;
    }

    @Override
    public final Object getValue() {
        Object[] objectArray;
        objectArray = this.values;
        return objectArray[this.index];
    }

    @Override
    public final Object getKey() {
        Object[] objectArray;
        objectArray = this.keys;
        return objectArray[this.index];
    }

    public ArrayMapEntry(int i, Object[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
        this.index = i;
    }

}
