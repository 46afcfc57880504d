/*
 * Iterator over exactly one value, which may be null; after the first next call, hasNext becomes
 * false.
 */
package unnamed;

public final class SingleValueIterator extends ReadOnlyIterator {
    public final Object value;
    public boolean consumed;

    public SingleValueIterator(Object obj) {
        super((byte) 5);
        this.value = obj;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return !consumed;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!consumed) {
            consumed = true;
            return value;
        }
        // A second next call ends here instead of returning the value again.
        IterationErrors.throwNoSuchElement();
        return null;
    }
}
