/*
 * The comparator the pinned-apps list sorts its apps with: SortComparator of the same kind (kind 6:
 * PseudoAppObj by sortValue).
 */
package unnamed;

import java.util.Comparator;

public final class SortByKeyComparator implements Comparator<Object> {
    public final SortComparator comparator;

    public SortByKeyComparator(int kind) {
        this.comparator = new SortComparator(kind);
    }

    @Override
    public int compare(Object first, Object second) {
        return comparator.compare(first, second);
    }
}
