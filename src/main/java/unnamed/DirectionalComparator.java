/*
 * Orders Comparable values: direction 0 gives natural order and any other value gives the reverse,
 * and reversed() switches between the shared NATURAL and REVERSED instances.
 */
package unnamed;

import java.util.Comparator;

public final class DirectionalComparator implements Comparator {
    public static final DirectionalComparator NATURAL;
    public static final DirectionalComparator REVERSED;
    public final int direction;

    static {
        DirectionalComparator asc;
        DirectionalComparator desc;

        asc = new DirectionalComparator(0);
        NATURAL = asc;

        desc = new DirectionalComparator(1);
        REVERSED = desc;
    }

    public DirectionalComparator(int direction) {
        this.direction = direction;
    }

    @Override
    public final Comparator reversed() {
        switch (this.direction) {
            case 0:
                return REVERSED;
            default:
                return NATURAL;
        }
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.direction) {
            case 0:
                return ((Comparable) first).compareTo((Comparable) second);
            default:
                // Swapping the arguments, rather than negating the result, reverses the order even
                // when compareTo returns Integer.MIN_VALUE.
                return ((Comparable) second).compareTo((Comparable) first);
        }
    }
}
