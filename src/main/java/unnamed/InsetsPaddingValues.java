/*
 * Pairs an IntrinsicSizer with the f2 held in density and answers the four SizeProvider queries:
 * each one asks the sizer for an intrinsic value and converts it to dp through that same density.
 * The width queries pass a LayoutDirection through to the sizer, and the height queries do not.
 * Equality and hashing cover both fields.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class InsetsPaddingValues implements SizeProvider {
    public final IntrinsicSizer insets;
    public final f2 density;

    public InsetsPaddingValues(IntrinsicSizer intrinsicSizer, f2 density) {
        this.insets = intrinsicSizer;
        this.density = density;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InsetsPaddingValues) {
                InsetsPaddingValues insetsPaddingValues = (InsetsPaddingValues) other;
                // Both fields must match: insets is compared through DebugLog.areEqual and density
                // through its own equals.
                if (DebugLog.areEqual(this.insets, insetsPaddingValues.insets) && this.density.equals(insetsPaddingValues.density)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.density.hashCode() + (this.insets.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "InsetsPaddingValues(insets=" + this.insets + ", density=" + this.density + ')';
    }

    @Override
    public final float measureMinWidth(LayoutDirection direction) {
        // density serves twice here, first as the sizer's argument and then as the converter of
        // the sizer's result through toDp.
        return this.density.toDp(this.insets.minIntrinsicHeight(this.density, direction));
    }

    @Override
    public final float measureMaxWidth(LayoutDirection direction) {
        return this.density.toDp(this.insets.maxIntrinsicWidth(this.density, direction));
    }

    @Override
    public final float getMinHeight() {
        return this.density.toDp(this.insets.minIntrinsicWidth(this.density));
    }

    @Override
    public final float getMaxHeight() {
        return this.density.toDp(this.insets.maxIntrinsicHeight(this.density));
    }
}
