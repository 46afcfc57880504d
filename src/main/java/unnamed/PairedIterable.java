/*
 * Lets two lists be walked through one Iterable by handing both lists' iterators to a
 * ChainedIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class PairedIterable implements Iterable {
    public final List firstList;
    public final List secondList;

    public PairedIterable(List firstList, List secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

    /**
     * Each call takes fresh iterators from both lists, so the same object can be looped over
     * repeatedly.
     */
    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new ChainedIterator(this.firstList.iterator(), this.secondList.iterator());
    }
}
