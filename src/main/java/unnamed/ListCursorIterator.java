/*
 * List iterator over a ListSubView, starting at a view index; every read and edit goes through
 * the view, so edits reach the backing list and move the view's end. The mode byte is the view's.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListCursorIterator implements ListIterator {
    public final ListSubView view;
    public final byte mode;
    /** View index of the element next() returns. */
    public int cursor;
    /** View index of the element last returned, -1 when none (or after add/remove). */
    public int lastIndex = -1;

    public ListCursorIterator(ListSubView view, int index, byte mode) {
        this.view = view;
        this.cursor = index;
        this.mode = mode;
    }

    @Override
    public boolean hasNext() {
        return cursor < view.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        lastIndex = cursor;
        cursor++;
        return view.get(lastIndex);
    }

    @Override
    public boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        cursor--;
        lastIndex = cursor;
        return view.get(cursor);
    }

    @Override
    public int nextIndex() {
        return cursor;
    }

    @Override
    public int previousIndex() {
        return cursor - 1;
    }

    @Override
    public void remove() {
        if (lastIndex < 0) {
            throw new IllegalStateException();
        }
        view.remove(lastIndex);
        cursor = lastIndex;
        lastIndex = -1;
    }

    @Override
    public void set(Object element) {
        if (lastIndex < 0) {
            throw new IllegalStateException();
        }
        view.set(lastIndex, element);
    }

    @Override
    public void add(Object element) {
        view.add(cursor, element);
        cursor++;
        lastIndex = -1;
    }
}
