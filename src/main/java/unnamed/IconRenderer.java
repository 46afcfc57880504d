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
        ComposeBridge.Icon(icon, contentDescription, modifier, tint, composer, 0);
    }
}
