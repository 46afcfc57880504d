/*
 * Stands in for the owner density the copied Compose shadow-bitmap code (UiHelpers3.createShadowBitmap)
 * takes: the Density of the AndroidComposeView `view` (its density and font scale), with the view
 * whose layout direction the drawing uses.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.unit.Density;

public final class ViewDensity implements Density {
    public final AndroidComposeView view;

    public ViewDensity(AndroidComposeView view) {
        this.view = view;
    }

    @Override
    public float getDensity() {
        return view.getDensity().getDensity();
    }

    @Override
    public float getFontScale() {
        return view.getDensity().getFontScale();
    }
}
