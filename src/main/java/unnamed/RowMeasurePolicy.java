/*
 * Measure policy for a horizontal row. Children are laid out along the main axis, spaced by the
 * arrangement's spacing and aligned vertically. Measuring goes to a shared routine that calls back
 * into this policy for constraints, child sizes and arrangement. The intrinsic methods estimate
 * the row's size from child intrinsics, splitting space among weighted children by weight. Weights
 * are sanitized first: 0 means unweighted, and a negative result counts in neither group.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.EmptyMap;

public final class RowMeasurePolicy implements StateHolder, MediaRenderer {
    public final HorizontalArrangement horizontalArrangement;
    public final VerticalAlignment verticalAlignment;

    public RowMeasurePolicy(HorizontalArrangement horizontalArrangement, VerticalAlignment verticalAlignment) {
        this.horizontalArrangement = horizontalArrangement;
        this.verticalAlignment = verticalAlignment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowMeasurePolicy)) {
            return false;
        }
        RowMeasurePolicy rowColumnMeasurePolicy = (RowMeasurePolicy) obj;
        if (!this.horizontalArrangement.equals(rowColumnMeasurePolicy.horizontalArrangement)) {
            return false;
        }
        // The alignment is compared in a null-tolerant way, while the arrangement is compared with
        // its own equals.
        if (!DebugLog.equalsNullable(this.verticalAlignment, rowColumnMeasurePolicy.verticalAlignment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies the arrangement hash by 31 and adds the hash of the vertical alignment's
        // bias.
        return Float.hashCode(this.verticalAlignment.bias) + ((this.horizontalArrangement.hashCode() + 0) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RowMeasurePolicy(horizontalArrangement=");
        stringBuilder.append(this.horizontalArrangement);
        stringBuilder.append(", verticalAlignment=");
        stringBuilder.append(this.verticalAlignment);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final SampleStream measure(final MeasureScope measureScope, final List measurables, final long j) {
        // Unpacks the minimum and maximum width and height from the packed constraints j and
        // converts spacing to pixels. It then passes every child, from index 0 to size, with a
        // fresh placeable array to the shared measuring routine.
        return DashFormatReader.measure(this, LengthUnits.minWidth(j), LengthUnits.maxWidth(j), LengthUnits.minHeight(j), LengthUnits.maxHeight(j), measureScope.toPx(this.horizontalArrangement.getSpacing()), measureScope, measurables, new MeasuredPlaceable[measurables.size()], 0, measurables.size(), null, 0);
    }

    @Override
    public final void render(int i, int[] iArr, int[] iArr2, MeasureScope measureScope) {
        // Positions children along the row: sizes are read from iArr and offsets are written into
        // iArr2, taking layout direction into account.
        this.horizontalArrangement.arrange(measureScope, i, iArr, measureScope.getLayoutDirection(), iArr2);
    }

    @Override
    public final long computeTimestamp(boolean z,
            int minMain,
            int maxMain,
            int maxCross) {
        // z picks one of two packers for the main and cross bounds; in both, the cross-axis
        // minimum is 0.
        return !z ?
                TextMath.packConstraintsSwapped(minMain, maxMain, 0, maxCross) :
                SizeUtils2.packConstraints(minMain, maxMain, 0, maxCross);
    }

    @Override
    public final int minIntrinsicHeight(LayoutDirectionHolder measureScope, List list, int i) {
        int px = measureScope.toPx(this.horizontalArrangement.getSpacing());
        // An empty row reports 0, which also avoids the negative (size - 1) spacing term below.
        if (list.isEmpty()) {
            return 0;
        }
        // Unweighted children add up; weighted ones share space in proportion to their weight
        int i2 = 0;
        int i3 = 0;
        float f = 0.0f;
        for (int i4 = 0; i4 < ((Collection) list).size(); i4++) {
            IntrinsicMeasurable child = (IntrinsicMeasurable) list.get(i4);
            float sanitizeWeight = WeightHelper.sanitizeWeight(WeightHelper.getRowWeight(child));
            // Each child is queried with the same available size i, whether weighted or not.
            int minIntrinsicHeight = child.minIntrinsicHeight(i);
            if (sanitizeWeight == 0.0f) {
                i2 += minIntrinsicHeight;
            } else if (sanitizeWeight > 0.0f) {
                f += sanitizeWeight;
                // i3 keeps the largest size per unit of weight, so scaling the total weight by it
                // leaves room for every weighted child.
                i3 = Math.max(i3, Math.round(((float) minIntrinsicHeight) / sanitizeWeight));
            }
        }
        // Example: spacing 8, an unweighted child of 20, and weighted children (weight 1, size 30)
        // and (weight 2, size 40). This gives i2 = 20, i3 = max(30, 20) = 30 and f = 3, so the
        // result is 16 + 20 + 90 = 126.
        return ((list.size() - 1) * px) + (i2 + Math.round(((float) i3) * f));
    }

    @Override
    public final int mainAxisSize(MeasuredPlaceable placeable) {
        return placeable.trackType;
    }

    @Override
    public final int maxIntrinsicWidth(LayoutDirectionHolder measureScope, List measurables, int i) {
        int px = measureScope.toPx(this.horizontalArrangement.getSpacing());
        if (measurables.isEmpty()) {
            return 0;
        }
        // Spacing is charged first and capped at i. Each unweighted child then takes at most i -
        // min, so min never exceeds i in the first pass.
        int min = Math.min((measurables.size() - 1) * px, i);
        float f = 0.0f;
        int i2 = 0;
        int intValue = 0;
        // First pass: unweighted children take what they need from the remaining space
        for (int i3 = 0; i3 < ((Collection) measurables).size(); i3++) {
            IntrinsicMeasurable child = (IntrinsicMeasurable) measurables.get(i3);
            float sanitizeWeight = WeightHelper.sanitizeWeight(WeightHelper.getRowWeight(child));
            if (sanitizeWeight == 0.0f) {
                int i4;
                // An unbounded i stays unbounded instead of being reduced below Integer.MAX_VALUE.
                if (i == Integer.MAX_VALUE) {
                    i4 = Integer.MAX_VALUE;
                } else {
                    i4 = i - min;
                }
                // Each unweighted child claims its min intrinsic width, capped at what is left,
                // and is then asked for its max intrinsic width given that claim.
                int min2 = Math.min(child.minIntrinsicWidth(Integer.MAX_VALUE), i4);
                min += min2;
                intValue = Math.max(intValue, child.maxIntrinsicWidth(min2));
            } else if (sanitizeWeight > 0.0f) {
                f += sanitizeWeight;
            }
        }
        // Space left for one unit of weight
        if (f == 0.0f) {
            i2 = 0;
        } else if (i == Integer.MAX_VALUE) {
            i2 = Integer.MAX_VALUE;
        } else {
            // Example: i = 300, min = 100 after the first pass, total weight 4. Each weight unit
            // gets round(200 / 4) = 50, so a weight-1.5 child is offered 75.
            i2 = Math.round(((float) Math.max(i - min, 0)) / f);
        }
        // Second pass: weighted children get their share
        for (int i5 = 0; i5 < ((Collection) measurables).size(); i5++) {
            IntrinsicMeasurable child = (IntrinsicMeasurable) measurables.get(i5);
            float sanitizeWeight2 = WeightHelper.sanitizeWeight(WeightHelper.getRowWeight(child));
            if (sanitizeWeight2 > 0.0f) {
                int i6;
                if (i2 != Integer.MAX_VALUE) {
                    i6 = Math.round(((float) i2) * sanitizeWeight2);
                } else {
                    i6 = Integer.MAX_VALUE;
                }
                // The result is the largest single child answer, not a sum over children.
                intValue = Math.max(intValue, child.maxIntrinsicWidth(i6));
            }
        }
        return intValue;
    }

    @Override
    public final int maxIntrinsicHeight(LayoutDirectionHolder measureScope, List measurables, int i) {
        int px = measureScope.toPx(this.horizontalArrangement.getSpacing());
        if (measurables.isEmpty()) {
            return 0;
        }
        // Mirrors maxIntrinsicWidth: spacing and unweighted min widths consume i first, then
        // weighted children share the rest, and here the largest max intrinsic height is kept.
        int min = Math.min((measurables.size() - 1) * px, i);
        float f = 0.0F;
        int i2 = 0;
        int max = 0;
        for (int i3 = 0; i3 < ((Collection) measurables).size(); i3++) {
            IntrinsicMeasurable child = (IntrinsicMeasurable) measurables.get(i3);
            float sanitizeWeight = WeightHelper.sanitizeWeight(WeightHelper.getRowWeight(child));
            if (sanitizeWeight == 0.0f) {
                int i4;
                if (i == Integer.MAX_VALUE) {
                    i4 = Integer.MAX_VALUE;
                } else {
                    i4 = i - min;
                }
                int min2 = Math.min(child.minIntrinsicWidth(Integer.MAX_VALUE), i4);
                min += min2;
                max = Math.max(max, child.maxIntrinsicHeight(min2));
            } else if (sanitizeWeight > 0.0f) {
                f += sanitizeWeight;
            }
        }
        if (f == 0.0f) {
            i2 = 0;
        } else if (i == Integer.MAX_VALUE) {
            i2 = Integer.MAX_VALUE;
        } else {
            // Math.max keeps the per-weight share at zero when the unweighted children already
            // used all of i.
            i2 = Math.round(((float) Math.max(i - min, 0)) / f);
        }
        for (int i5 = 0; i5 < ((Collection) measurables).size(); i5++) {
            IntrinsicMeasurable child = (IntrinsicMeasurable) measurables.get(i5);
            float sanitizeWeight2 = WeightHelper.sanitizeWeight(WeightHelper.getRowWeight(child));
            if (sanitizeWeight2 > 0.0f) {
                int i6;
                if (i2 != Integer.MAX_VALUE) {
                    i6 = Math.round(((float) i2) * sanitizeWeight2);
                } else {
                    i6 = Integer.MAX_VALUE;
                }
                max = Math.max(max, child.maxIntrinsicHeight(i6));
            }
        }
        return max;
    }

    @Override
    public final int crossAxisSize(MeasuredPlaceable placeable) {
        return placeable.formatSupport;
    }

    @Override
    public final int minIntrinsicWidth(LayoutDirectionHolder measureScope, List list, int i) {
        int px = measureScope.toPx(this.horizontalArrangement.getSpacing());
        if (list.isEmpty()) {
            return 0;
        }
        int i2 = 0;
        int i3 = 0;
        float f = 0.0f;
        for (int i4 = 0; i4 < ((Collection) list).size(); i4++) {
            IntrinsicMeasurable child = (IntrinsicMeasurable) list.get(i4);
            float sanitizeWeight = WeightHelper.sanitizeWeight(WeightHelper.getRowWeight(child));
            int minIntrinsicWidth = child.minIntrinsicWidth(i);
            if (sanitizeWeight == 0.0f) {
                i2 += minIntrinsicWidth;
            } else if (sanitizeWeight > 0.0f) {
                f += sanitizeWeight;
                i3 = Math.max(i3, Math.round(((float) minIntrinsicWidth) / sanitizeWeight));
            }
        }
        // With no weighted children f is 0, so the result is spacing plus the summed widths;
        // children of 40 and 60 with spacing 8 give 108.
        return ((list.size() - 1) * px) + (i2 + Math.round(((float) i3) * f));
    }

    @Override
    public final SampleStream placeHelper(MeasuredPlaceable[] placeables, MeasureScope measureScope, int[] iArr, int i, int i2, int[] iArr2, int i3, int i4, int i5) {
        // Wraps the placeables, this policy, i2 and iArr in the placement lambda, then hands it to
        // the scope with size i by i2 and an empty map.
        LayoutStateLambda layoutState = new LayoutStateLambda(placeables, this, i2, iArr);
        return measureScope.createStream(i, i2, EmptyMap.EMPTY, layoutState);
    }
}
