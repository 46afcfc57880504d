/*
 * Immutable float rectangle that supports equality, hashing, intersection, overlap and containment
 * tests, translation, and packing into a long. Packed longs carry two floats as raw bits: the x
 * value or width in the high 32 bits and the y value or height in the low 32 bits. translatePacked
 * and containsPacked decode this layout.
 */
package unnamed;

public final class FloatRect {

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof FloatRect)) {
            return false;
        }

        FloatRect that = (FloatRect) other;

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with hashCode.
        if (Float.compare(this.left, that.left) != 0) {
            return false;
        }

        if (Float.compare(this.top, that.top) != 0) {
            return false;
        }

        if (Float.compare(this.right, that.right) != 0) {
            return false;
        }

        return Float.compare(this.bottom, that.bottom) == 0;

    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.left) * 31;
        result = (result + Float.hashCode(this.top)) * 31;
        result = (result + Float.hashCode(this.right)) * 31;

        return Float.hashCode(this.bottom) + result;
    }

    @Override
    public final String toString() {
        String left = androidx.compose.ui.geometry.GeometryUtilsKt.toStringAsFixed(this.left, 1);
        String top = androidx.compose.ui.geometry.GeometryUtilsKt.toStringAsFixed(this.top, 1);
        String right = androidx.compose.ui.geometry.GeometryUtilsKt.toStringAsFixed(this.right, 1);
        String bottom = androidx.compose.ui.geometry.GeometryUtilsKt.toStringAsFixed(this.bottom, 1);

        return MathUtils.concatAll(MathUtils.concatFirst("Rect.fromLTRB(", left, ", ", top, ", "), right, ", ", bottom, ")");
    }

    public final long getPackedSize() {
        float width = right - left;
        float height = bottom - top;

        long widthBits = ((long) Float.floatToRawIntBits(width)) << 32;
        // The mask is needed because widening a negative int to long sign-extends it. Example: the
        // bits of -1.0f, 0xBF800000, widen to 0xFFFFFFFFBF800000, and OR-ing that in would
        // overwrite the high half.
        long heightBits = ((long) Float.floatToRawIntBits(height)) & 0xffffffffL;

        return widthBits | heightBits;
    }

    public final long getPackedCenter() {
        float centerX = left + (right - left) * 0.5f;
        float centerY = top + (bottom - top) * 0.5f;

        long offset = ((long) Float.floatToRawIntBits(centerX)) << 32;
        long offset2 = ((long) Float.floatToRawIntBits(centerY)) & 0xffffffffL;

        return offset | offset2;
    }

    public final boolean overlaps(FloatRect other) {
        // The comparisons are strict, so rectangles that only share an edge do not overlap.
        boolean overlapsHorizontally = (this.left < other.right) & (other.left < this.right);
        boolean overlapsVertically = (this.top < other.bottom) & (other.top < this.bottom);

        return overlapsHorizontally & overlapsVertically;
    }

    public final long packTopLeft() {
        int leftBits = Float.floatToRawIntBits(this.left);
        int topBits = Float.floatToRawIntBits(this.top);
        long leftLong = ((long) leftBits) << (32);
        long topLong = (long) topBits;

        return leftLong | (topLong & 0xffffffffL);
    }

    public final FloatRect translate(float dx, float dy) {
        return new FloatRect(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    public final boolean isEmpty() {
        // Zero-width or inverted rectangles count as empty, including ZERO.
        return (this.left >= this.right) | (this.top >= this.bottom);
    }

    public final FloatRect translatePacked(long pointOffset) {
        // The low half is taken by a plain int cast, which keeps the raw bits whatever the sign.
        int offsetX = (int) (pointOffset >> 32);
        int offsetY = (int) (pointOffset & 0xffffffffL);

        float newLeft = Float.intBitsToFloat(offsetX) + this.left;
        float newTop = Float.intBitsToFloat(offsetY) + this.top;
        float newRight = Float.intBitsToFloat(offsetX) + this.right;
        float newBottom = Float.intBitsToFloat(offsetY) + this.bottom;

        return new FloatRect(newLeft, newTop, newRight, newBottom);
    }

    public final boolean containsPacked(long point) {
        float pointX = Float.intBitsToFloat((int) (point >> 32));
        float pointY = Float.intBitsToFloat((int) (point & 0xffffffffL));

        // Containment is half-open: points on the left or top edge are inside, while points on the
        // right or bottom edge are not.
        boolean containsX = (pointX >= this.left) & (pointX < this.right);
        boolean containsY = (pointY >= this.top) & (pointY < this.bottom);

        return containsX & containsY;
    }

    public final FloatRect intersect(FloatRect other) {
        float maxLeft = Math.max(this.left, other.left);
        float maxTop = Math.max(this.top, other.top);
        float minRight = Math.min(this.right, other.right);
        float minBottom = Math.min(this.bottom, other.bottom);

        // Disjoint inputs give an inverted rectangle rather than ZERO. Example: 0..1 and 2..3
        // produce left 2 and right 1, which isEmpty reports as empty.
        return new FloatRect(maxLeft, maxTop, minRight, minBottom);
    }

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public static final FloatRect ZERO = new FloatRect(0.0f, 0.0f, 0.0f, 0.0f);
}
