/*
 * Stand-in for Compose runtime's MutableVector as the app's copies of Compose internals use it
 * (ModifierLocalManager, MeasurePassDelegate, ripple and invalidation copies): a growable array
 * read directly through its fields, items[0, size) holding the elements in order.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public class ItemList {
    public Object[] items;
    public int size;

    public ItemList() {
        this(16);
    }

    public ItemList(int capacity) {
        this.items = new Object[Math.max(capacity, 1)];
    }

    /** MutableVector(content, 0): starts empty over the given backing array. */
    public ItemList(Object[] content) {
        this.items = content.length > 0 ? content : new Object[1];
    }

    private void ensureCapacity(int capacity) {
        if (capacity > items.length) {
            items = Arrays.copyOf(items, Math.max(capacity, items.length * 2));
        }
    }

    public boolean add(Object element) {
        ensureCapacity(size + 1);
        items[size++] = element;
        return true;
    }

    /** The same append under the names some copies call it by. */
    public void push(Object element) {
        add(element);
    }

    public void addLast(Object element) {
        add(element);
    }

    public void add(int index, Object element) {
        ensureCapacity(size + 1);
        System.arraycopy(items, index, items, index + 1, size - index);
        items[index] = element;
        size++;
    }

    public Object get(int index) {
        return items[index];
    }

    public Object set(int index, Object element) {
        Object old = items[index];
        items[index] = element;
        return old;
    }

    public int indexOf(Object element) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(items[i], element)) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public Object removeAt(int index) {
        Object old = items[index];
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        items[--size] = null;
        return old;
    }

    public boolean remove(Object element) {
        int index = indexOf(element);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }
}
