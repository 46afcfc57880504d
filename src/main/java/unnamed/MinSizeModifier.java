/*
 * Layout modifier that enforces a minimum width and height on a single child. measure raises the
 * incoming minimum constraints to the configured sizes, clamped to the maximums, measures the
 * child with them and reports the child's size. The four intrinsic methods raise the child's
 * intrinsic answer to the same minimum. NaN in either field means no minimum on that axis.
 */
package unnamed;

public final class MinSizeModifier extends DiffResult implements MeasureNode
{
    /**
     * Kept in unconverted units and turned into pixels through the scope's toPixels at each use.
     */
    public float minHeight;
    public float minWidth;

    @Override
    public final int minIntrinsicWidth(final KeyframeStore scope, final MeasurableChild child, final int n) {
        final int intrinsic = child.minIntrinsicWidth(n);
        int minPx;
        if (!Float.isNaN(this.minWidth)) {
            minPx = scope.toPixels(this.minWidth);
        }
        else {
            minPx = 0;
        }
        int n2;
        // Takes the larger of the child's value and the minimum, e.g. a child reporting 40 with a
        // minimum of 48 pixels yields 48.
        if ((n2 = intrinsic) < minPx) {
            n2 = minPx;
        }
        return n2;
    }

    @Override
    public final SampleStream measure(final DecoderBuffer decoderBuffer, final MeasurableChild child, final long constraints) {
        final boolean nan = Float.isNaN(this.minWidth);
        final int zero = 0;
        int width;
        // The configured minimum applies only when the incoming minimum width is 0; any nonzero
        // minimum from the parent is kept unchanged.
        if (nan || ConstraintsUtil.minWidth(constraints) != 0) {
            width = ConstraintsUtil.minWidth(constraints);
        }
        else {
            int widthPx;
            // Negative sizes become 0 and values past the maximum are cut to it, e.g. 120 pixels
            // with maxWidth 100 gives 100, so the child is never forced beyond the parent's bound.
            if ((widthPx = decoderBuffer.toPixels(this.minWidth)) < 0) {
                widthPx = 0;
            }
            int n2;
            if ((n2 = widthPx) > ConstraintsUtil.maxWidth(constraints)) {
                n2 = ConstraintsUtil.maxWidth(constraints);
            }
            width = n2;
        }
        final int maxWidth = ConstraintsUtil.maxWidth(constraints);
        final int n3 = width;
        int n4;
        if (!Float.isNaN(this.minHeight) && ConstraintsUtil.minHeight(constraints) == 0) {
            int heightPx;
            if ((heightPx = decoderBuffer.toPixels(this.minHeight)) < 0) {
                heightPx = zero;
            }
            int n5;
            if ((n5 = heightPx) > ConstraintsUtil.maxHeight(constraints)) {
                n5 = ConstraintsUtil.maxHeight(constraints);
            }
            n4 = n5;
        }
        else {
            n4 = ConstraintsUtil.minHeight(constraints);
        }
        // Only the minimums change; both maximums pass through from the incoming constraints.
        final MeasuredPlaceable placeable = child.measure(TextMath.makeConstraints(n3, maxWidth, n4, ConstraintsUtil.maxHeight(constraints)));
        final int placeableWidth = placeable.width;
        final int placeableHeight = placeable.height;
        // Reports the child's own measured size with no alignment lines; the LambdaDispatch built
        // from placeable is what layout receives for placement.
        return decoderBuffer.layout(placeableWidth, placeableHeight, EmptyMap.INSTANCE, new LambdaDispatch(placeable, (byte) 13));
    }

    @Override
    public final int minIntrinsicHeight(final KeyframeStore scope, final MeasurableChild child, final int n) {
        final int intrinsic = child.minIntrinsicHeight(n);
        int minPx;
        if (!Float.isNaN(this.minHeight)) {
            minPx = scope.toPixels(this.minHeight);
        }
        else {
            minPx = 0;
        }
        int n2;
        if ((n2 = intrinsic) < minPx) {
            n2 = minPx;
        }
        return n2;
    }

    @Override
    public final int maxIntrinsicHeight(final KeyframeStore scope, final MeasurableChild child, final int n) {
        // The max intrinsic height is floored at minHeight exactly like the min variant.
        final int intrinsic = child.maxIntrinsicHeight(n);
        int minPx;
        if (!Float.isNaN(this.minHeight)) {
            minPx = scope.toPixels(this.minHeight);
        }
        else {
            minPx = 0;
        }
        int n2;
        if ((n2 = intrinsic) < minPx) {
            n2 = minPx;
        }
        return n2;
    }

    @Override
    public final int maxIntrinsicWidth(final KeyframeStore scope, final MeasurableChild child, final int n) {
        final int intrinsic = child.maxIntrinsicWidth(n);
        int minPx;
        if (!Float.isNaN(this.minWidth)) {
            minPx = scope.toPixels(this.minWidth);
        }
        else {
            minPx = 0;
        }
        int n2;
        if ((n2 = intrinsic) < minPx) {
            n2 = minPx;
        }
        return n2;
    }
}
