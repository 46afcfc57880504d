/*
 * Pairs a LazySequence with a count that must not be negative; iteration is done by a
 * HeaderIterator that receives this object, so it sees both fields.
 */
package unnamed;

import java.util.Iterator;

public final class CountLimitedIterable implements LazySequence {
    public final LazySequence source;
    public final int count;

    public CountLimitedIterable(LazySequence source, int count) {
        this.source = source;
        this.count = count;
        if (count < 0) {
            Failures.illegalArgument(count, "count must be non-negative, but was ");
            throw null;
        }
    }

    @Override
    public final Iterator iterator() {
        return new HeaderIterator(this);
    }
}
