/*
 * The iterator of a CircularDeque (java.util.ArrayDeque's DeqIterator): walks head to tail;
 * remove() deletes the last returned element through removeAt and steps back when the tail side
 * moved. A change of the deque outside the iterator fails with ConcurrentModificationException.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class HashTableIterator implements Iterator {
    public final CircularDeque deque;
    public int cursor;
    public int fence;
    public int lastRet = -1;

    public HashTableIterator(CircularDeque deque) {
        this.deque = deque;
        this.cursor = deque.head;
        this.fence = deque.tail;
    }

    @Override
    public boolean hasNext() {
        return cursor != fence;
    }

    @Override
    public Object next() {
        if (cursor == fence) {
            throw new NoSuchElementException();
        }
        Object result = deque.elements[cursor];
        if (deque.tail != fence || result == null) {
            throw new ConcurrentModificationException();
        }
        lastRet = cursor;
        cursor = (cursor + 1) & (deque.elements.length - 1);
        return result;
    }

    @Override
    public void remove() {
        if (lastRet < 0) {
            throw new IllegalStateException();
        }
        if (deque.removeAt(lastRet)) {
            // the tail side moved down one: the next element is now at lastRet
            cursor = (cursor - 1) & (deque.elements.length - 1);
            fence = deque.tail;
        }
        lastRet = -1;
    }
}
