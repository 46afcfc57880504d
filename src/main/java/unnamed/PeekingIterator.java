/*
 * Iterator wrapper that can hold one element already taken from its source. While one is held,
 * hasNext and next serve it before going back to the source, and remove is refused.
 */
package unnamed;

import java.util.Iterator;

public final class PeekingIterator<E> implements Iterator<E> {
    public E peekedElement;

    public boolean hasPeeked;

    public final Iterator<? extends E> iterator;

    public PeekingIterator(Iterator<? extends E> peekingIterator) {
        this.hasPeeked = false;
        // A null source is rejected when the wrapper is built rather than on first use.
        if (peekingIterator != null) {
            this.iterator = peekingIterator;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final boolean hasNext() {
        if (this.hasPeeked || this.iterator.hasNext()) {
            return true;
        }
        return false;
    }

    @Override
    public final E next() {
        if (!this.hasPeeked) {
            return this.iterator.next();
        }
        E e = this.peekedElement;
        this.hasPeeked = false;
        this.peekedElement = null;
        return e;
    }

    @Override
    public final void remove() {
        if (!this.hasPeeked) {
            this.iterator.remove();
            return;
        }
        // Removal is refused while an element is held, because the source's last returned element
        // is that held one.
        StateChecks.fail("Can't remove after you've peeked at next");
    }
}
