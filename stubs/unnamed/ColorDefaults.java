/*
 * Stand-in for Material 3's ColorScheme.fromToken (internal) as the copied radio button calls it: the colour of
 * the scheme for a ColorSchemeKeyTokens ordinal (17 OnSurface, 18 OnSurfaceVariant, 25 Primary).
 */
package unnamed;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

public final class ColorDefaults {
    public static long colorOf(ColorSchemeHolder holder, int token) {
        return ColorSchemeKt.fromToken(holder.scheme, ColorSchemeKeyTokens.values()[token]);
    }
}
