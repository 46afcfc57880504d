/*
 * Stand-in for Accompanist themeadapter-core's FontFamilyWithWeight (a font family plus an optional
 * weight) as ConfigFlag.parseFontFamily returns it.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

public final class FontStyle_Holder {
    public final FontFamilies family;
    public final FontWeight weight;

    public FontStyle_Holder(FontFamilies family, FontWeight weight) {
        this.family = family;
        this.weight = weight;
    }

    public FontStyle_Holder(FontFamilies family) {
        this(family, null);
    }
}
