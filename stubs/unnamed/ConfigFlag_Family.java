/*
 * Stand-in for Compose's Typeface(android.graphics.Typeface) wrapper (AndroidTypefaceWrapper) as
 * ConfigFlag.createTypeface (Accompanist themeadapter-core copy) builds it; the int is the
 * decompiled default-argument marker.
 */
package unnamed;

import androidx.compose.ui.text.font.AndroidTypeface_androidKt;
import androidx.compose.ui.text.font.Typeface;

public final class ConfigFlag_Family {
    public final Typeface typeface;

    public ConfigFlag_Family(android.graphics.Typeface typeface, int mask) {
        this.typeface = AndroidTypeface_androidKt.Typeface(typeface);
    }
}
