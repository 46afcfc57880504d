/*
 * Stands in for kotlin's internal MapBuilder.EntryRef (kotlin.collections.builders), the entry the
 * copied entry iterator (SlotIterator kind 0) returns: a live view of slot index of the table, with
 * Map.Entry's equality and hash.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class SlotEntry implements Map.Entry<Object, Object> {
    public final SparseSlots map;
    public final int index;

    public SlotEntry(SparseSlots map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public Object getKey() {
        return map.keys[index];
    }

    @Override
    public Object getValue() {
        return map.values[index];
    }

    @Override
    public Object setValue(Object value) {
        map.ensureMutable();
        Object old = map.values[index];
        map.values[index] = value;
        return old;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Map.Entry && Objects.equals(((Map.Entry<?, ?>) other).getKey(), getKey())
                && Objects.equals(((Map.Entry<?, ?>) other).getValue(), getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
