/*
 * Stand-in for Compose's FontListFontFamily (FontFamily(fonts)) as ConfigFlag.parseFontFamily
 * (Accompanist themeadapter-core copy) builds it from resource fonts.
 */
package unnamed;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamilyKt;

import java.util.List;

public final class FontSet extends FontFamilies {
    @SuppressWarnings("unchecked")
    public FontSet(List<?> fonts) {
        super(FontFamilyKt.FontFamily((List<? extends Font>) fonts));
    }
}
