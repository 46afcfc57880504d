/*
 * Padding values in dp (Compose's PaddingValuesImpl under the project's PaddingValues role,
 * SizeProvider): start, top, end, bottom; left/right follow the layout direction.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class Padding implements SizeProvider {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public Padding(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    /** The left padding (PaddingUtils.calculateStartPadding reads it for Ltr). */
    @Override
    public float measureMaxWidth(LayoutDirection direction) {
        return direction == LayoutDirection.Ltr ? start : end;
    }

    /** The right padding. */
    @Override
    public float measureMinWidth(LayoutDirection direction) {
        return direction == LayoutDirection.Ltr ? end : start;
    }

    @Override
    public float getMaxHeight() {
        return top;
    }

    @Override
    public float getMinHeight() {
        return bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Padding)) {
            return false;
        }
        Padding p = (Padding) other;
        return start == p.start && top == p.top && end == p.end && bottom == p.bottom;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(start) * 31 + Float.hashCode(top)) * 31 + Float.hashCode(end)) * 31 + Float.hashCode(bottom);
    }

    @Override
    public String toString() {
        return "PaddingValues(start=" + start + ".dp, top=" + top + ".dp, end=" + end + ".dp, bottom=" + bottom + ".dp)";
    }
}
