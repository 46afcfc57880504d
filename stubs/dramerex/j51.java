/*
 * Stand-in for the ads SDK's shaded protobuf IntArrayList (obfuscated `j51`, not served): the
 * repeated int32 field list the packed-varint decoders fill; b(value) = addInt.
 */
package dramerex;

import java.util.AbstractList;
import java.util.Arrays;
import unnamed.PositionalList;

public class j51 extends AbstractList implements PositionalList {
    private int[] values;
    private int size;

    public j51() {
        this(new int[10], 0);
    }

    private j51(int[] values, int size) {
        this.values = values;
        this.size = size;
    }

    public void b(int value) {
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

    @Override
    public PositionalList slice(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new j51(Arrays.copyOf(values, capacity), size);
    }
}
