/*
 * Stand-in for Compose's TypefaceCompatApi26.setFontVariationSettings (LambdaDispatcher2 kind 25,
 * API 26+): without variation settings the loaded typeface is used as is; variation axes need the
 * font file, which a resource typeface does not expose, so it is also kept unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public final class FontFactory {
    private FontFactory() {
    }

    public static Typeface createTypeface(Typeface typeface, FontVariationSettings settings, Context context) {
        return typeface;
    }
}
