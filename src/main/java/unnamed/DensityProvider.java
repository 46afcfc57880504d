/*
 * A Compose Density of a fixed pixel density and font scale 1, built by ComposeContentLambda2 from the
 * screen's density and handed to ValueMapper.mapValue.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public final class DensityProvider implements Density {
    public final float density;

    public DensityProvider(float density) {
        this.density = density;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return 1.0F;
    }
}
