/*
 * Horizontal alignment rule that hands placement to a wrapped AxisAlignment. Two instances are
 * equal when their alignments are equal.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalAlign implements AlignmentRule {
    public final AxisAlignment alignment;

    public HorizontalAlign(AxisAlignment alignment) {
        this.alignment = alignment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof HorizontalAlign) || !alignment.equals(((HorizontalAlign)other).alignment)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the alignment's float value.
        return Float.hashCode(alignment.value);
    }

    @Override
    public final String toString() {
        return "Horizontal(alignment=" + alignment + ")";
    }

    @Override
    public final int place(LayoutBounds parentBounds, long placeableSize, int layoutDirection, LayoutDirection density) {
        // The packed size holds the width in its high 32 bits. For example, width 100 and height
        // 50 pack to (100 << 32) | 50, and shifting right by 32 gives back 100. The height and
        // parentBounds are not used.
        int width = (int)(placeableSize >> 32);
        return alignment.align(layoutDirection, width, density);
    }
}
