/*
 * Stand-in for the obfuscated `bkv` of a shaded protobuf-lite runtime (IntArrayList, not on the
 * class path): the repeated int32 list the packed-varint decoder fills; 鑐(value) = addInt.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;

public class LiteIntList extends AbstractList implements RepeatedList {
    private int[] values;
    private int size;

    public LiteIntList() {
        this(new int[10], 0);
    }

    protected LiteIntList(int[] values, int size) {
        this.values = values;
        this.size = size;
    }

    /** The values, in an array of the given capacity (at least size()). */
    protected final int[] copyValues(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return Arrays.copyOf(values, capacity);
    }

    public void 鑐(int value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 3 / 2 + 1);
        }
        values[size++] = value;
        modCount++;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return values[index];
    }

    @Override
    public int size() {
        return size;
    }
}
