/*
 * Keeps objects in a growable ring buffer used as a FIFO queue: additions go in at tail, removals
 * take from head, and both indices wrap by masking with length minus one. Unused slots are always
 * null and null elements are refused, so a null at head means empty and a scan from head can stop
 * at the first null. addLast doubles the array as soon as tail catches up to head, so at least one
 * free slot always remains. removeAt closes a gap in the middle by shifting the shorter side, and
 * copyElementsInto unrolls wrapped contents for toArray.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Queue;

public final class CircularDeque extends AbstractCollection implements Queue, Cloneable, Serializable {
    // Capacity is always a power of two, so indices wrap with (length - 1) as a mask.
    public transient Object[] elements;
    public transient int head;
    /**
     * Index of the next free slot; head == tail means empty, because a full array is grown at
     * once.
     */
    public transient int tail;

    public CircularDeque() {
        elements = new Object[16];
    }

    /**
     * Returns a new array of newLength with the same component type, holding the first
     * min(newLength, length) elements and null after them.
     */
    public static Object[] copyOf(int newLength, Object[] source) {
        if (source == null) {
            throw new NullPointerException();
        }
        if (newLength < 0) {
            throw new NegativeArraySizeException();
        }
        int length = source.length;
        if (newLength >= 0) {
            if (length >= 0) {
                Object[] result = (Object[]) Array.newInstance(source.getClass().getComponentType(), newLength);
                System.arraycopy(source, 0, result, 0, Math.min(newLength, length));
                return result;
            }
            throw new ArrayIndexOutOfBoundsException();
        }
        ResourceWarning.fail();
        return null;
    }

    @Override
    public final boolean add(Object obj) {
        addLast(obj);
        return true;
    }

    public final void addLast(Object obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        Object[] array = elements;
        int index = tail;
        array[index] = obj;
        // Wraps tail: with length 16 and index 15, (15 + 1) & 15 gives 0.
        int next = (array.length - 1) & (index + 1);
        tail = next;
        if (next == head) {
            // Full: double the capacity and unwrap the contents to the start.
            int oldLength = array.length;
            // Example: length 16 with head 5 fills when tail reaches 5; slots 5..15 (11 elements)
            // move to 0..10, then 0..4 move to 11..15, giving head 0 and tail 16.
            int headPart = oldLength - head;
            int newLength = 2 * oldLength;
            // Doubling past Integer.MAX_VALUE overflows to a negative length, which is refused
            // here.
            if (newLength < 0) {
                MultiFunctionAdapter.throwIllegalState("Sorry, deque too big");
                return;
            }
            Object[] grown = new Object[newLength];
            System.arraycopy(array, this.head, grown, 0, headPart);
            System.arraycopy(this.elements, 0, grown, headPart, this.head);
            this.elements = grown;
            this.head = 0;
            this.tail = oldLength;
        }
    }

    @Override
    public final void clear() {
        int index = this.head;
        int end = this.tail;
        // Only occupied slots are nulled, which restores the null-outside-contents rule that
        // contains, peek and poll depend on.
        if (index != end) {
            this.tail = 0;
            this.head = 0;
            int mask = this.elements.length - 1;
            do {
                this.elements[index] = null;
                index = (index + 1) & mask;
            } while (index != end);
        }
    }

    @Override
    public final Object clone() {
        try {
            CircularDeque copy = (CircularDeque) super.clone();
            Object[] source = elements;
            // The copy gets its own array, so changes to one deque do not reach the other; head
            // and tail come across through super.clone.
            copy.elements = copyOf(source.length, source);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj == null) {
            return false;
        }
        int mask = this.elements.length - 1;
        int index = head;
        // The loop ends because the slot at tail is always null.
        while (true) {
            Object current = this.elements[index];
            if (current == null) {
                return false;
            }
            if (obj.equals(current)) {
                return true;
            }
            index = (index + 1) & mask;
        }
    }

    @Override
    public final Object element() {
        Object obj = this.elements[head];
        if (obj != null) {
            return obj;
        }
        AdUtils.throwNoSuchElement();
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return head == tail;
    }

    @Override
    public final Iterator iterator() {
        return new HashTableIterator(this);
    }

    @Override
    public final boolean offer(Object obj) {
        addLast(obj);
        return true;
    }

    @Override
    public final Object peek() {
        return this.elements[head];
    }

    @Override
    public final Object poll() {
        int index = head;
        Object[] array = elements;
        Object obj = array[index];
        // A null at head can only mean empty, since null elements are never stored.
        if (obj == null) {
            return null;
        }
        // Clearing the slot keeps the null-means-unused rule and stops the deque from holding on
        // to the object.
        array[index] = null;
        head = (index + 1) & (array.length - 1);
        return obj;
    }

    @Override
    public final Object remove() {
        int index = head;
        Object[] array = elements;
        Object obj = array[index];
        if (obj == null) {
            obj = null;
        } else {
            array[index] = null;
            head = (index + 1) & (array.length - 1);
        }
        if (obj != null) {
            return obj;
        }
        AdUtils.throwNoSuchElement();
        return null;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj != null) {
            int mask = this.elements.length - 1;
            int index = head;
            while (true) {
                Object current = this.elements[index];
                if (current == null) {
                    break;
                } else if (obj.equals(current)) {
                    removeAt(index);
                    return true;
                } else {
                    index = (index + 1) & mask;
                }
            }
        }
        return false;
    }

    @Override
    public final int size() {
        // Masking handles wraparound: head 14, tail 2, length 16 gives (2 - 14) & 15 = 4.
        return ((tail - head) & (elements.length - 1));
    }


    @Override
    public final Object[] toArray() {
        Object[] result = new Object[size()];
        copyElementsInto(result);
        return result;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Object[] target;
        int size = size();
        if (array.length < size) {
            target = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        } else {
            target = array;
        }
        copyElementsInto(target);
        if (target.length <= size) {
            return target;
        }
        // When the given array has spare room, the slot just after the last element is set to
        // null.
        target[size] = null;
        return target;
    }

    // Closes the gap at index by shifting the shorter side; returns true when the tail side moved.
    public final boolean removeAt(int index) {
        int mask = elements.length - 1;
        int front = head;
        int end = tail;
        // before counts elements ahead of index and after counts from index to tail; with length
        // 16, head 2, tail 10 and index 4 they are 2 and 6.
        int before = (index - front) & mask;
        int after = (end - index) & mask;
        // The index must fall inside the occupied range; any other index goes to
        // LogKt.failOutOfRange.
        if (before < ((end - front) & mask)) {
            if (before < after) {
                if (front <= index) {
                    // Moves slots head..index-1 up by one over the removed slot, then advances
                    // head; in the example, slots 2..3 move to 3..4 and head becomes 3.
                    System.arraycopy(elements, front, elements, front + 1, before);
                } else {
                    // Wrapped case: shift 0..index-1 up, carry the last array slot into 0, then
                    // shift head..mask-1 up.
                    System.arraycopy(elements, 0, elements, 1, index);
                    elements[0] = elements[mask];
                    System.arraycopy(elements, front, elements, front + 1, mask - front);
                }
                elements[front] = null;
                head = (front + 1) & mask;
                return false;
            } else {
                if (index < end) {
                    // The after elements copied include the null at tail, so the slot left behind
                    // becomes null with no separate write.
                    System.arraycopy(elements, index + 1, elements, index, after);
                    tail = end - 1;
                } else {
                    // Wrapped case: shift index+1..mask down, bring slot 0 into the last slot,
                    // then shift 1..end down; masking the new tail handles end 0.
                    System.arraycopy(elements, index + 1, elements, index, mask - index);
                    elements[mask] = elements[0];
                    System.arraycopy(elements, 1, elements, 0, end);
                    tail = (end - 1) & mask;
                }
                return true;
            }
        } else {
            AdUtils.throwConcurrentModification();
            return false;
        }
    }

    public final void copyElementsInto(Object[] target) {
        int start = head;
        int end = tail;
        // start == end means empty, so nothing is copied.
        if (start < end) {
            System.arraycopy(elements, start, target, 0, size());
            return;
        } else if (start > end) {
            // Wrapped contents are copied in two runs: from head to the array end, then from 0 up
            // to tail.
            int firstPart = elements.length - start;
            System.arraycopy(elements, start, target, 0, firstPart);
            System.arraycopy(elements, 0, target, firstPart, tail);
        }
    }
}
