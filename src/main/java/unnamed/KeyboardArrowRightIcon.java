/*
 * The AutoMirrored.Rounded.KeyboardArrowRight vector once PreferenceDslKt.KeyboardArrowRight built it
 * (built on first use, like material-icons' lazily cached icons).
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class KeyboardArrowRightIcon {
    public static ImageVector cachedIcon;

    private KeyboardArrowRightIcon() {
    }
}
