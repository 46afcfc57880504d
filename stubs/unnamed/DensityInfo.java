/*
 * Compose's Density of a context (CommonUtils3.densityInfoOf wraps AndroidDensity's Density(Context))
 * with the two conversions of Compose's DerivedSize that DispatchLambda2 kind 20 copies; Java cannot
 * call Density.toDpSize/toSize by their mangled names. Sizes travel packed as Size and DpSize pack
 * them (width in the high, height in the low 32 bits, float bits). The sp conversions are Density's
 * linear defaults.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public final class DensityInfo implements Density {
    private final Density density;

    public DensityInfo(Density density) {
        this.density = density;
    }

    @Override
    public float getDensity() {
        return density.getDensity();
    }

    @Override
    public float getFontScale() {
        return density.getFontScale();
    }

    /** Density.toDpSize(Size): a packed px Size as a packed DpSize (each side divided by the density). */
    public long toPacked(long size) {
        return WidgetSize.pack(WidgetSize.widthOf(size) / getDensity(), WidgetSize.heightOf(size) / getDensity());
    }

    /** Density.toSize(DpSize): a packed DpSize as a packed px Size (each side times the density). */
    public long convertPacked(long dpSize) {
        return WidgetSize.pack(WidgetSize.widthOf(dpSize) * getDensity(), WidgetSize.heightOf(dpSize) * getDensity());
    }
}
