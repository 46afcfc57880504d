/*
 * material3 Icon(imageVector, contentDescription, modifier, tint) (Icon-ww6aTOc: Color is a value
 * class) for Java callers (PreferenceDslKt.KeyboardArrowRight).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconRenderer {
    private IconRenderer() {
    }

    public static void render(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        // Defaults mask: bit 4 = modifier (Modifier), bit 8 = tint (Color.Unspecified: the icon's own fill).
        Modifier mod = (defaults & 4) != 0 || modifier == null ? Modifier.Companion : modifier;
        long color = (defaults & 8) != 0 ? 16L : tint;
        ComposeBridge.Icon(icon, contentDescription, mod, color, composer, 0);
    }
}
