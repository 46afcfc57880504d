/*
 * Stand-in for kotlin's internal MapBuilder (kotlin.collections.builders) as the copied SetBuilder
 * (unnamed.ActiveState, its SlotIterator) and UsageDb.pickActiveState reach it: keys/values in slot
 * arrays, states[i] < 0 for a removed slot, size = the slots in use (removed ones included until
 * compact), modCount for the iterators' concurrent-change check. EMPTY is the shared read-only table.
 */
package unnamed;

import java.util.Arrays;

public final class SparseSlots {
    public static final SparseSlots EMPTY = new SparseSlots(0, true);

    public Object[] keys;
    public Object[] values;
    public int[] states;
    public int size;
    public int modCount;
    private int live;
    private final boolean readOnly;

    public SparseSlots() {
        this(8, false);
    }

    private SparseSlots(int capacity, boolean readOnly) {
        this.keys = new Object[capacity];
        this.values = new Object[capacity];
        this.states = new int[capacity];
        this.readOnly = readOnly;
    }

    public void ensureMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /** The slot of key, or -1. */
    public int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (states[i] >= 0 && (key == null ? keys[i] == null : key.equals(keys[i]))) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public boolean isEmpty() {
        return live == 0;
    }

    /** Adds key; returns its new slot, or a negative value (-(slot + 1)) when it was there already. */
    public int insert(Object key) {
        ensureMutable();
        int existing = indexOf(key);
        if (existing >= 0) {
            return -(existing + 1);
        }
        if (size == keys.length) {
            int capacity = Math.max(8, keys.length * 2);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
            states = Arrays.copyOf(states, capacity);
        }
        int slot = size++;
        keys[slot] = key;
        states[slot] = 0;
        live++;
        modCount++;
        return slot;
    }

    public void removeAt(int index) {
        ensureMutable();
        if (index < 0 || index >= size || states[index] < 0) {
            return;
        }
        keys[index] = null;
        values[index] = null;
        states[index] = -1;
        live--;
        modCount++;
    }

    public void clear() {
        ensureMutable();
        Arrays.fill(keys, 0, size, null);
        Arrays.fill(values, 0, size, null);
        Arrays.fill(states, 0, size, 0);
        size = 0;
        live = 0;
        modCount++;
    }

    /** Moves the live slots to the front, so size counts live entries only. */
    public void compact() {
        int j = 0;
        for (int i = 0; i < size; i++) {
            if (states[i] >= 0) {
                keys[j] = keys[i];
                values[j] = values[i];
                states[j] = states[i];
                j++;
            }
        }
        Arrays.fill(keys, j, size, null);
        Arrays.fill(values, j, size, null);
        Arrays.fill(states, j, size, 0);
        size = j;
    }
}
