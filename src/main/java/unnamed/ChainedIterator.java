/*
 * Chains two iterators, returning every element of the primary before any of the secondary, with
 * hasNext true while either one still has elements. The variant byte is fixed by which constructor
 * runs, and it chooses between two behaviours. In variant 0, elements pass through unchanged. In
 * variant 1, each Integer from the primary is turned into its decimal text and each String from
 * the secondary is used as is, and both are wrapped in a CharSequenceAdapter.
 */
package unnamed;

import java.util.Iterator;

public final class ChainedIterator implements Iterator {
    public final Iterator secondary;
    public final Iterator primary;
    // 0 chains the elements as they are; 1 wraps integer keys, then string keys
    public final byte variant;

    public ChainedIterator(Iterator primary, Iterator secondary) {
        super();
        this.variant = 0;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object next() {
        byte kind = this.variant;
        Iterator second = this.secondary;
        Iterator first = this.primary;
        switch(kind) {
            case 0:
                // Variant 0 never checks the secondary before calling next on it, so once both are
                // exhausted the secondary's own next decides what is thrown.
                return first.hasNext()?first.next():second.next();
            default:
                Object element;
                if(first.hasNext()) {
                    element = new CharSequenceAdapter(((Integer) first.next()).toString());
                } else {
                    if(!second.hasNext()) {
                        // Both iterators are exhausted, so the failure goes to ErrorReporter; the
                        // null below is returned only if that call comes back.
                        ErrorReporter.throwNoSuchElement();
                        element = null;
                        return element;
                    }

                    element = new CharSequenceAdapter((String) second.next());
                }

                return element;
        }
    }

    @Override
    public final boolean hasNext() {
        byte kind = this.variant;
        Iterator second = this.secondary;
        Iterator first = this.primary;
        switch(kind) {
            case 0:
                return first.hasNext() || second.hasNext();
            default:
                return first.hasNext()?true:second.hasNext();
        }
    }

    /**
     * The owner argument is not stored; only the two iterators and variant 1 are kept.
     */
    public ChainedIterator(KeyedCollection owner, Iterator outer, Iterator inner) {
        super();
        this.variant = 1;
        this.primary = outer;
        this.secondary = inner;
    }
}
