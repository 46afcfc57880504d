/*
 * Padding values copied from a base with some sides replaced (Material3's PaddingValues.copy /
 * CopiedPaddingValues; ComposeUtilsKt.createInsets builds it): a side given as NaN (Dp.Unspecified)
 * reads the base's value for that side, any other value replaces it. Sides in dp.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class PaddingInsets implements SizeProvider {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;
    public final SizeProvider base;

    public PaddingInsets(float start, float top, float end, float bottom, SizeProvider base) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.base = base;
    }

    /** The left padding: start for Ltr, end for Rtl (each falling back to the base's left). */
    @Override
    public float measureMaxWidth(LayoutDirection direction) {
        float side = direction == LayoutDirection.Ltr ? start : end;
        return Float.isNaN(side) ? base.measureMaxWidth(direction) : side;
    }

    /** The right padding: end for Ltr, start for Rtl (each falling back to the base's right). */
    @Override
    public float measureMinWidth(LayoutDirection direction) {
        float side = direction == LayoutDirection.Ltr ? end : start;
        return Float.isNaN(side) ? base.measureMinWidth(direction) : side;
    }

    /** The top padding. */
    @Override
    public float getMaxHeight() {
        return Float.isNaN(top) ? base.getMaxHeight() : top;
    }

    /** The bottom padding. */
    @Override
    public float getMinHeight() {
        return Float.isNaN(bottom) ? base.getMinHeight() : bottom;
    }
}
