/*
 * Colour compositing under the name the tint-list code calls it by (androidx ColorUtils).
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

public final class ColorMixer {
    private ColorMixer() {
    }

    /** The foreground colour drawn over the background (alpha compositing). */
    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
