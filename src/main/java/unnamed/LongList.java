/*
 * A growable array of primitive longs. add appends a value, growing the storage by half when it is
 * full. equals, hashCode and toString look only at the first size slots, so spare capacity never
 * affects them.
 */
package unnamed;

import java.util.Arrays;

/**
 * An adaptive list of primitive longs.
 */
public final class LongList {
    /**
     * Slots from size upwards are spare capacity and may hold any value.
     */
    public long[] elements;
    public int size;

    public LongList() {
        this(16);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LongList)) {
            return false;
        }

        LongList otherList = (LongList) other;
        long[] otherElements = otherList.elements;
        if (otherList.size != this.size) {
            return false;
        }

        IntSpan indices = MathUtils.indices(0, this.size);
        int index = indices.first;
        int last = indices.last;
        // If the index span is empty, the lists are equal. Otherwise elements are compared in
        // order, and the first mismatch returns false.
        if (index <= last) {
            while (this.elements[index] == otherElements[index]) {
                if (index == last) {
                    return true;
                }

                ++index;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        long[] values = this.elements;
        int count = this.size;

        int hash = 0;
        for (int index = 0; index < count; ++index) {
            // The hash is the sum of 31 times each element's hash, so element order does not
            // change it: [1, 2] and [2, 1] hash the same but are not equal.
            hash += 31 * Long.hashCode(values[index]);
        }

        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        long[] values = this.elements;
        int index = 0;

        for (int count = this.size; index < count; ++index) {
            long value = values[index];
            int position = index;
            if (index != 0) {
                builder.append((CharSequence) ", ");
            }

            if (position == -1) {
                builder.append((CharSequence) "...");
                break;
            }

            builder.append(value);
        }

        return builder.append((CharSequence) "]").toString();
    }

    public LongList(int initialCapacity) {
        super();
        // A capacity of 0 shares LongArrays.EMPTY, and the first add then allocates one slot,
        // since max(1, 0) is 1.
        this.elements = initialCapacity == 0 ? LongArrays.EMPTY : new long[initialCapacity];
    }

    public final void add(long value) {
        int required = this.size + 1;
        long[] values = this.elements;
        if (values.length < required) {
            // Example: a full array of 16 grows to max(17, 24), which is 24. A full array of 1
            // grows to max(2, 1), which is 2.
            values = Arrays.copyOf(values, Math.max(required, values.length * 3 / 2));
            this.elements = values;
        }

        values[this.size] = value;
        ++this.size;
    }
}
