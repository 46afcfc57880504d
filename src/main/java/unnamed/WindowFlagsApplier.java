/*
 * Sets the window's display-cutout layout mode to 3 when the window is applied.
 */
package unnamed;

import android.view.Window;

public class WindowFlagsApplier extends WindowCompatBase {
    @Override
    public void applyToWindow(Window window) {
        EcdsaEd25519KeyManager.setLayoutInDisplayCutoutMode(window.getAttributes(), 3);
    }
}
