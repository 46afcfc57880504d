/*
 * Read-only list view over a StringListBackend. get, size and iteration go to the backend, with
 * its iterators wrapped. copy returns the view itself, and registering a listener throws.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList implements TrackedList, RandomAccess {
    public final StringListBackend delegate;

    public UnmodifiableStringList(StringListBackend delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get(int i) {
        // Each element is cast to String, so a backend element that is not a String fails here
        // with a ClassCastException.
        return (String) delegate.get(i);
    }

    @Override
    public final Iterator iterator() {
        StringIterator iterator = new StringIterator();
        iterator.delegate = delegate.iterator();
        return iterator;
    }

    @Override
    public final ListIterator listIterator(int i) {
        StringListIterator iterator = new StringListIterator();
        ListIterator base = delegate.listIterator(i);
        iterator.delegate = base;
        return iterator;
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final TrackedList copy() {
        // The view itself is returned in place of a copy.
        return this;
    }

    @Override
    public final void addListener(ChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final List asList() {
        // Wraps the backend's items in an unmodifiable view, so changes to the items still show
        // through.
        return Collections.unmodifiableList(delegate.items);
    }
}
