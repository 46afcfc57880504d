/*
 * Stand-in for the API 36 step of Compose's colour-space conversion (UiCompat's copy calls it after
 * the API 34 one): the framework spaces named by id from API 36 are not in the SDK this builds
 * against, so no match (null) and the caller builds the space by hand. (WidgetUtils2 names
 * ColorSpaceApi36.wrapDocument too: another merged role, its owner adds it.)
 */
package unnamed;

import android.graphics.ColorSpace;

public final class ColorSpaceApi36 {
    private ColorSpaceApi36() {
    }

    public static ColorSpace toFrameworkColorSpace(androidx.compose.ui.graphics.colorspace.ColorSpace colorSpace) {
        return null;
    }
}
