/*
 * Holds a rectangle as four floats that can be changed in place.
 */
package unnamed;

public final class MutableRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public MutableRect() {
        this.left = 0;
        this.top = 0;
        this.right = 0;
        this.bottom = 0;
    }

    @Override
    public final String toString() {
        String stringLeft = FloatFormatter.format(left);
        String stringTop = FloatFormatter.format(top);
        String stringRight = FloatFormatter.format(right);
        String stringBottom = FloatFormatter.format(bottom);

        return MathUtils.concat(MathUtils.startConcat("MutableRect(", stringLeft, ", ", stringTop, ", "), stringRight, ", ", stringBottom, ")");
    }

    /**
     * offset packs two float bit patterns: dx in the high 32 bits and dy in the low 32. Both edges
     * on each axis move by the same amount, so width and height do not change.
     */
    public final void translate(long offset) {
        float left = Float.intBitsToFloat((int) (offset >> 32)); // dx
        float top = Float.intBitsToFloat((int) (offset & 4294967295L)); // dy
        this.left += left;
        this.top += top;
        this.right += left;
        this.bottom += top;
    }

    public final boolean isEmpty() {
        // Uses the non-short-circuit |, so both comparisons are always made. A width or height of
        // zero or less counts as empty. A NaN edge makes both comparisons false, so such a
        // rectangle is not empty.
        return left >= right | top >= bottom;
    }

    /**
     * Changes this rectangle in place. Example: (0,0,10,10) intersected with (5,5,20,20) gives
     * (5,5,10,10). Rectangles that do not overlap give an inverted result, so call isEmpty
     * afterward.
     */
    public final void intersect(float other_left, float other_top, float other_right, float other_bottom) {
        left = Math.max(other_left, left);
        top = Math.max(other_top, top);
        right = Math.min(other_right, right);
        bottom = Math.min(other_bottom, bottom);
    }
}
