/*
 * An immutable set of four integer insets with value equality over all four fields. The hash uses
 * the usual multiply-by-31 chain, so equal values always hash equally.
 */
package unnamed;

public final class Insets2 {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets2(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Insets2)) {
            return false;
        }
        final Insets2 insetsValues = (Insets2) o;
        if (left != insetsValues.left) {
            return false;
        }
        if (top != insetsValues.top) {
            return false;
        }
        if (right != insetsValues.right) {
            return false;
        }
        if (bottom != insetsValues.bottom) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For (1, 2, 3, 4): (1*31+2)=33, 33*31+3=1026, 1026*31+4=31810.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public final String toString() {
        return StringUtils3.startFields(left, "InsetsValues(left=", top, ", top=", ", right=") + right + ", bottom=" + bottom + ")";
    }
}
