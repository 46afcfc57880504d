/*
 * Integer range whose equality treats every empty range (first above last) as equal, whatever its
 * bounds or step. hashCode returns -1 for all empty ranges to stay consistent with that, and EMPTY
 * is built as 1..0.
 */
package unnamed;

public final class IntProgressRange extends IntProgressBase {

    public static final IntProgressRange EMPTY;

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntProgressRange)) {
            return false;
        }
        return isEmpty() && ((IntProgressRange) other).isEmpty() ||
                (first == ((IntProgressRange) other).first &&
                        last == ((IntProgressRange) other).last);
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: 1..2 hashes to 31 * 1 + 2 = 33; step never takes part in equality or hashing.
        return 31 * first + last;
    }

    @Override
    public final String toString() {
        return (first + ".." + last);
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    public IntProgressRange(final int first, final int last, final int step) {
        super(first, last, step);
    }

    static {
        EMPTY = new IntProgressRange(1, 0, 1);
    }
}
