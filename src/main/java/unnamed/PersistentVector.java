/*
 * Immutable list backed by a single array, which the operations here keep at 32 elements or fewer.
 * Every change copies the array and returns a new list, leaving this one unchanged. When an insert
 * or append would go past 32 elements, the result is a PersistentTrie that has the full 32-element
 * array as its first leaf and a fresh tail for the overflow. Larger bulk additions go through a
 * PersistentListBuilder. EMPTY is the shared result whenever a removal or filter leaves nothing.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ListIterator;

public final class PersistentVector extends Owner {
    public static final PersistentVector EMPTY;
    /**
     * Never written after construction and handed as-is to iterators and builders, so it must not
     * be modified in place.
     */
    public final Object[] array;

    static {
        Object[] empty = new Object[0];
        EMPTY = new PersistentVector(empty);
    }

    public PersistentVector(Object[] array) {
        this.array = array;
    }

    @Override // java.util.List
    public final Object get(int i) {
        RangeChecks.checkElementIndex(i, this.array.length);
        return this.array[i];
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        return ArrayUtils2.indexOf(obj, this.array);
    }

    /**
     * Scans from the end and returns the highest matching index. null is matched by identity and
     * other values through element.equals; an empty array yields -1.
     */
    @Override // java.util.List
    public final int lastIndexOf(Object element) {
        Object[] elements = this.array;
        if (element == null) {
            int index = elements.length - 1;
            if (index >= 0) {
                while (true) {
                    int previous = index - 1;
                    if (elements[index] == null) {
                        break;
                    }
                    index = previous;
                    if (previous < 0) {
                        return -1;
                    }
                }
            } else {
                index = -1;
            }
            return index;
        }
        int index = elements.length - 1;
        if (index >= 0) {
            while (true) {
                int previous = index - 1;
                if (element.equals(elements[index])) {
                    return index;
                }
                index = previous;
                if (previous < 0) {
                    return -1;
                }
            }
        } else {
            return -1;
        }
    }

    @Override // java.util.List
    public final ListIterator listIterator(int index) {
        Object[] array = this.array;
        // checkPositionIndex allows index == size, which starts the iterator after the last
        // element.
        RangeChecks.checkPositionIndex(index, array.length);
        return new ArrayListIterator(array, index, array.length);
    }

    @Override
    public final Owner setAt(int i, Object obj) {
        RangeChecks.checkElementIndex(i, this.array.length);
        Object[] elements = this.array;
        Object[] copy = Arrays.copyOf(elements, elements.length);
        copy[i] = obj;
        return new PersistentVector(copy);
    }

    @Override
    public final Owner addAt(int i, Object obj) {
        RangeChecks.checkPositionIndex(i, this.array.length);
        // Inserting at the end is the same as appending, which already handles the switch at 32
        // elements.
        if (i == this.array.length) {
            return append(obj);
        }
        Object[] elements = this.array;
        if (elements.length < 32) {
            // Elements before i keep their slots and those from i onward shift one slot right,
            // leaving slot i for the new value.
            Object[] grown = new Object[elements.length + 1];
            ArrayUtils2.copyPrefix(0, i, 6, elements, grown);
            ArrayUtils2.copyInto(i + 1, i, this.array.length, this.array, grown);
            grown[i] = obj;
            return new PersistentVector(grown);
        }
        // Full leaf: the last element is pushed into a new tail
        Object[] full = this.array;
        Object[] copy = Arrays.copyOf(full, full.length);
        // Elements i through 30 shift right inside the 32-slot copy, pushing the old last element
        // out of the leaf and into the tail; the new size is 33. Example: inserting at 0 puts obj
        // at 0, old items 0..30 at 1..31, and old item 31 in the tail.
        ArrayUtils2.copyInto(i + 1, i, this.array.length - 1, this.array, copy);
        copy[i] = obj;
        Object[] source = this.array;
        Object overflow = source[31];
        Object[] tail = new Object[32];
        tail[0] = overflow;
        return new PersistentTrie(copy, tail, source.length + 1, 0);
    }

    @Override
    public final int getSize() {
        return this.array.length;
    }

    @Override
    public final PersistentListBuilder builder() {
        return new PersistentListBuilder(this, null, this.array, 0);
    }

    @Override
    public final Owner append(Object element) {
        Object[] elements = this.array;
        // Below 32 elements the array grows by one. At 32, the full array becomes the first leaf
        // and a new 32-slot tail holds the element, giving 33 elements.
        if (elements.length < 32) {
            Object[] copy = Arrays.copyOf(elements, elements.length + 1);
            copy[this.array.length] = element;
            return new PersistentVector(copy);
        }
        Object[] tail = new Object[32];
        tail[0] = element;
        return new PersistentTrie(this.array, tail, this.array.length + 1, 0);
    }

    /**
     * Removes the elements for which the predicate returns true. A copy is made only at the first
     * removal, and kept elements are packed to the front of it. Example: [a,b,c] without b copies
     * at index 1, writes c to slot 1 and returns [a,c]. Nothing removed returns this; everything
     * removed returns EMPTY.
     */
    @Override
    public final Owner filter(Predicate predicate) {
        int kept = 0;
        Object[] elements = this.array;
        int length = elements.length;
        int total = elements.length;
        Object[] result = elements;
        boolean copied = false;
        for (int index = 0; index < total; index++) {
            Object element = elements[index];
            boolean remove = (Boolean) predicate.invoke(element);
            if (!remove) {
                if (copied) {
                    result[kept] = element;
                    kept++;
                    length = kept;
                }
            } else if (!copied) {
                Object[] source = this.array;
                result = Arrays.copyOf(source, source.length);
                copied = true;
                kept = index;
                length = index;
            }
        }
        if (length == this.array.length) {
            return this;
        }
        if (length == 0) {
            return EMPTY;
        }
        ArrayRangeChecks.checkRange(length, result.length);
        return new PersistentVector(Arrays.copyOfRange(result, 0, length));
    }

    @Override
    public final Owner removeAt(int i) {
        RangeChecks.checkElementIndex(i, this.array.length);
        // A one-element list becomes the shared EMPTY instead of a new zero-length array.
        if (this.array.length == 1) {
            return EMPTY;
        }
        Object[] elements = this.array;
        Object[] copy = Arrays.copyOf(elements, elements.length - 1);
        int next = i + 1;
        // Elements after i move one slot left into the shortened copy, closing the gap.
        ArrayUtils2.copyInto(i, next, this.array.length, this.array, copy);
        return new PersistentVector(copy);
    }

    @Override
    public final Owner appendAll(Collection elements) {
        // If the combined size stays within 32, the new elements are copied straight into a larger
        // array in the collection's iteration order. Otherwise the work goes to a builder seeded
        // with this list, and its build result is returned.
        if (this.array.length + elements.size() <= 32) {
            Object[] source = this.array;
            Object[] copy = Arrays.copyOf(source, source.length + elements.size());
            int length = this.array.length;
            for (Object obj : elements) {
                copy[length] = obj;
                length++;
            }
            return new PersistentVector(copy);
        }
        PersistentListBuilder builder = builder();
        builder.addAll(elements);
        return builder.build();
    }
}
