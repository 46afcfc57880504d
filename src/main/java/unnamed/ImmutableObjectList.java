/*
 * Fixed-size list view over an object array in which only the first length slots count; get, size
 * and copyInto all use length, not elements.length.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends ImmutableBase {
    public final transient int length;
    public final transient Object[] elements;
    public ImmutableObjectList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }
    @Override
    public final Object get(int index) {
        // Bounds come from length, so slots past it cannot be read even if the array is longer; a
        // null element throws on read.
        DateFormatHelper.checkIndex(index, this.length);
        Object value = this.elements[index];
        Objects.requireNonNull(value);
        return value;
    }
    @Override
    public final int size() {
        return this.length;
    }
    @Override
    public final Object[] internalArray() {
        // Returns the backing array itself, not a copy.
        return this.elements;
    }
    @Override
    public final int getLength() {
        return this.length;
    }
    @Override
    public final boolean isPartial() {
        return false;
    }
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);
    @Override
    public final int copyInto(Object[] target) {
        Object[] source = this.elements;
        int count = this.length;
        System.arraycopy(source, 0, target, 0, count);
        return count;
    }
}
