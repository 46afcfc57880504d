/*
 * Tests and indexes 2D points packed into a long, with the raw bits of x in the high 32 bits and y
 * in the low 32. A point is first clamped into a rectangle taken from the two Extents, then mapped
 * from inputTransform to outputTransform, then looked up in range. The mapping runs only when both
 * Extents are non-null and report isEmpty() as true. applyReverseTransform maps the other way.
 */
package unnamed;

public final class FloatRangeTransform {
    public final FloatRangeSpec range;
    public Extent inputTransform;
    public Extent outputTransform;

    /**
     * Maps y to a row index through the range's mapper, then accepts the point only if x lies
     * inside that row's inclusive lower and upper bounds.
     */
    public final boolean isInRange(final long packedXy) {
        final long clamped = this.applyInputTransform(this.clampToRange(packedXy));
        final float y = Float.intBitsToFloat((int)(clamped & 0xFFFFFFFFL));
        final float x = Float.intBitsToFloat((int)(clamped >> 32));
        final int idx = this.range.mapper.indexOfFloat(y);
        return x >= this.range.lowerBound(idx) && x <= this.range.upperBound(idx);
    }

    /**
     * The point is clamped only when clampInside is true. The transform always runs before the
     * lookup.
     */
    public final int indexOf(final long packedXy, final boolean clampInside) {
        long cords = packedXy;
        if (clampInside) {
            cords = this.clampToRange(cords);
        }
        final long transformed = this.applyInputTransform(cords);
        return this.range.mapper.indexOfPacked(transformed);
    }

    /**
     * inputTransform starts as null, so applyInputTransform and applyReverseTransform return
     * points unchanged until it is set.
     */
    public FloatRangeTransform(final FloatRangeSpec range,
                                 final Extent boundingBounds) {
            this.range = range;
            this.inputTransform = null;
            this.outputTransform = boundingBounds;
    }

    // Clamps x and y into the bounds given by the transforms; NaN coordinates pass through.
    public final long clampToRange(final long xy) {
        FloatRect rr = FloatRect.ZERO;
        if (this.inputTransform != null) {
            FloatRect rect = null;
            if (this.inputTransform.isEmpty()) {
                if (this.outputTransform != null) {
                    rect = this.outputTransform.getSegment(this.inputTransform, true);
                }
            }
            else {
                rect = FloatRect.ZERO;
            }
            if (rect != null) {
                rr = rect;
            }
        }
        // x sits in the high half of the long.
        final float x = Float.intBitsToFloat((int)(xy >> 32));
        float clampedX = rr.left;
        // Clamps x into [left, right]. With left 0 and right 10, x = 12 becomes 10, x = -3 becomes
        // 0, and x = 5 stays 5.
        if (!(x < clampedX)) {
            clampedX = rr.right;
            if (!(x > clampedX)) {
                clampedX = x;
            }
        }
        final float y = Float.intBitsToFloat((int)(xy & 0xFFFFFFFFL));
        float clampedY = rr.top;
        if (!(y < clampedY)) {
            clampedY = rr.bottom;
            if (!(y > clampedY)) {
                clampedY = y;
            }
        }
        // The low half is masked so that a negative y bit pattern does not sign-extend over the x
        // bits.
        return ((long)Float.floatToRawIntBits(clampedX) << 32) | (Float.floatToRawIntBits(clampedY) & 0xFFFFFFFFL);
    }

    public final long applyInputTransform(long xy) {
        Extent src = null;
        if (this.inputTransform != null && this.inputTransform.isEmpty()) {
            src = this.inputTransform;
        }
        if (src != null) {
            Extent dst = null;
            if (this.outputTransform != null && this.outputTransform.isEmpty()) {
                dst = this.outputTransform;
            }
            if (dst != null) {
                xy = src.distanceTo(dst, xy);
            }
        }
        return xy;
    }

    /**
     * Same conditions as applyInputTransform, but maps from outputTransform back to
     * inputTransform.
     */
    public final long applyReverseTransform(long xy) {
        Extent src = null;
        if (this.inputTransform != null && this.inputTransform.isEmpty()) {
            src = this.inputTransform;
        }
        if (src != null) {
            Extent dst = null;
            if (this.outputTransform != null && this.outputTransform.isEmpty()) {
                dst = this.outputTransform;
            }
            if (dst != null) {
                xy = dst.distanceTo(src, xy);
            }
        }
        return xy;
    }
}
