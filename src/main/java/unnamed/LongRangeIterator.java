/*
 * Iterates a long progression from first to last by step, boxing each value.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LongRangeIterator implements Iterator, KMappedMarker {

    public final long step;
    public final long last;
    public boolean hasMore;
    public long next;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.last = last;
        // A range running the wrong way is empty. For example, first 5, last 1 and step 1 gives no
        // values.
        hasMore = step > 0L ? first <= last : first >= last;
        next = hasMore ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return hasMore;
    }

    @Override
    public final Object next() {
        long value = next;
        // Ends only when value equals last, so last must be first plus a whole number of steps.
        // First 1, last 7 and step 3 yields 1, 4, 7.
        if (value == last) {
            if (hasMore) {
                hasMore = false;
            } else {
                // Calling next after the end fails, as for any exhausted iterator.
                throw new java.util.NoSuchElementException();
            }
        } else {
            next = value + step;
        }
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
