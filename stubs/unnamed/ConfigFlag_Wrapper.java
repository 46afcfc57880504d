/*
 * Stand-in for Compose's LoadedFontFamily (FontFamily(typeface)) as ConfigFlag.createTypeface
 * (Accompanist themeadapter-core copy) builds it from a ConfigFlag_Family.
 */
package unnamed;

import androidx.compose.ui.text.font.FontFamilyKt;

public final class ConfigFlag_Wrapper extends FontFamilies {
    public ConfigFlag_Wrapper(ConfigFlag_Family typeface) {
        super(FontFamilyKt.FontFamily(typeface.typeface));
    }
}
