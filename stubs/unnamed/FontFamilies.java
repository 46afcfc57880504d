/*
 * Stand-in for the Compose FontFamily values ConfigFlag's copy of Accompanist themeadapter-core's
 * text-appearance parsing (parseFontFamily / applyStyleAttributes) hands around: the real
 * androidx.compose.ui.text.font.FontFamily in `family`; SANS_SERIF/SERIF/CURSIVE/MONOSPACE are the
 * generic families.
 */
package unnamed;

import androidx.compose.ui.text.font.FontFamily;

public class FontFamilies {
    public static final FontFamilies SANS_SERIF = new FontFamilies(FontFamily.Companion.getSansSerif());
    public static final FontFamilies SERIF = new FontFamilies(FontFamily.Companion.getSerif());
    public static final FontFamilies CURSIVE = new FontFamilies(FontFamily.Companion.getCursive());
    public static final FontFamilies MONOSPACE = new FontFamilies(FontFamily.Companion.getMonospace());

    public final FontFamily family;

    public FontFamilies(FontFamily family) {
        this.family = family;
    }
}
