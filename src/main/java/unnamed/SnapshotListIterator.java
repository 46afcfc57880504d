/*
 * Read-only ListIterator over an ElementIterator that moves a cursor between 0 and the size taken
 * at construction. next reads at the cursor and then advances; previous steps back and then reads.
 * As a result nextIndex and previousIndex are always cursor and cursor − 1. add and set throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class SnapshotListIterator extends ReadOnlyListIteratorBase implements ListIterator {
    public final ElementIterator list;
    public int cursor;
    public final int size;

    public SnapshotListIterator(ElementIterator elementIterator, int index) {
        super((byte) 8);
        // The size is captured once, so hasNext never sees later changes to the source's size.
        this.size = elementIterator.size();
        CompletableHelper.checkPositionIndex(index, this.size);
        this.cursor = index;
        this.list = elementIterator;
    }

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.cursor;
            this.cursor = i + 1;
            // Elements are read from the source at access time through elementAt, not copied.
            return elementAt(i);
        }
        // When there is no element left, IteratorErrors.noSuchElement is called; the null is
        // returned only if that call returns.
        IteratorErrors.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            this.cursor--;
            return elementAt(this.cursor);
        }
        IteratorErrors.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }
}
