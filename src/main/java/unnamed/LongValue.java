/*
 * A boxed packed int pair (Compose IntOffset's box as the copied layout code uses it): x in the
 * high 32 bits, y in the low 32. plus adds two packed pairs component-wise.
 */
package unnamed;

public final class LongValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    /** Component-wise sum of two packed (x, y) pairs; masking y keeps a negative y out of x. */
    public static long plus(long a, long b) {
        int x = (int) (a >> 32) + (int) (b >> 32);
        int y = (int) (a & 0xFFFFFFFFL) + (int) (b & 0xFFFFFFFFL);
        return ((long) x << 32) | ((long) y & 0xFFFFFFFFL);
    }

    /**
     * A place position moved by a placeable's apparent-to-real offset (Compose PlacementScope.place
     * places at position + apparentToRealOffset): the same component-wise sum as plus.
     */
    public static long of(long position, long offset) {
        return plus(position, offset);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LongValue && ((LongValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "(" + (int) (value >> 32) + ", " + (int) (value & 0xFFFFFFFFL) + ")";
    }
}
