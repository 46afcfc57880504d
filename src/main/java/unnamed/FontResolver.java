/*
 * Synchronous platform typeface resolution (Compose's PlatformTypefaces as LambdaDispatcher2
 * kind 25 calls it): the default family or a named family at a weight and style (0 normal,
 * 1 italic). Other users add their members here.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;

public class FontResolver {

    public Typeface resolveDefault(FontWeightSpec weight, int style) {
        return resolveNamed(null, weight, style);
    }

    public Typeface resolveFile(FontFile family, FontWeightSpec weight, int style) {
        return resolveNamed(family != null ? family.name : null, weight, style);
    }

    private static Typeface resolveNamed(String name, FontWeightSpec weight, int style) {
        Typeface base = name == null || name.isEmpty() ? Typeface.DEFAULT : Typeface.create(name, Typeface.NORMAL);
        boolean italic = style == 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Typeface.create(base, weight.weight, italic);
        }
        int platformStyle = (weight.weight >= 600 ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        return Typeface.create(base, platformStyle);
    }

    /** Compose's resolveDefaults(style, layoutDirection) (FontFileLoader's MultiParagraphLayoutCache copy). */
    public static androidx.compose.ui.text.TextStyle resolve(androidx.compose.ui.text.TextStyle style, androidx.compose.ui.unit.LayoutDirection direction) {
        return androidx.compose.ui.text.TextStyleKt.resolveDefaults(style, direction);
    }

    /** The same for a style alone, left to right (LambdaDispatcher kind 2's one-argument form). */
    public static androidx.compose.ui.text.TextStyle resolve(Object style) {
        return resolve((androidx.compose.ui.text.TextStyle) style, androidx.compose.ui.unit.LayoutDirection.Ltr);
    }

    /**
     * Compose's Font(resId, weight, style) (ConfigFlag.parseFontFamily's resource fonts); mask = the
     * decompiled default-argument bits: 2 weight defaulted (Normal), 4 style defaulted (normal).
     */
    public static androidx.compose.ui.text.font.Font resourceFont(int resId, androidx.compose.ui.text.font.FontWeight weight, int style, int mask) {
        return ComposeBridge.resourceFont(resId, (mask & 2) != 0 || weight == null ? androidx.compose.ui.text.font.FontWeight.Companion.getNormal() : weight, (mask & 4) != 0 ? 0 : style);
    }
}
