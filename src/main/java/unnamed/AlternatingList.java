/*
 * Read-only list that shows every second slot of an array, starting at slot 0 or slot 1. It
 * reports itself as a partial view.
 */
package unnamed;

import java.util.Objects;

public final class AlternatingList extends ImmutableListBase {

    public final transient Object[] elements;
    public final transient boolean oddOffset;
    public final transient int count;

    public AlternatingList(Object[] elements, int offset, int count) {
        this.elements = elements;
        // Any nonzero offset starts reading at slot 1.
        this.oddOffset = (offset != 0);
        this.count = count;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.count);
        // Reads every second element, starting at 1 when the offset is odd.
        index += index;
        // For example, index 3 with an odd offset reads elements[7].
        index += this.oddOffset ? 1 : 0;
        Object element = this.elements[index];
        // A null slot throws instead of being returned.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }
}
