/*
 * Iterator of a MultiIterable of kind 0: the items of its source (a Sequence or an Iterable) for
 * which its transform (a predicate, Function1 returning Boolean) answers true, computed one ahead.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

public final class FilteredIterator implements Iterator, SlotSource {
    public final MultiIterable sequence;
    public final Iterator source;
    public Object nextItem;
    // -1: not computed, 0: exhausted, 1: item ready
    public int state = -1;

    public FilteredIterator(MultiIterable sequence) {
        this.sequence = sequence;
        Object s = sequence.source;
        this.source = s instanceof Sequence ? ((Sequence) s).iterator() : ((Iterable) s).iterator();
    }

    private void computeNext() {
        while (source.hasNext()) {
            Object item = source.next();
            if (Boolean.TRUE.equals(sequence.transform.invoke(item))) {
                nextItem = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) {
            computeNext();
        }
        return state == 1;
    }

    @Override
    public Object next() {
        if (state == -1) {
            computeNext();
        }
        if (state == 0) {
            throw new NoSuchElementException();
        }
        Object item = nextItem;
        nextItem = null;
        state = -1;
        return item;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
