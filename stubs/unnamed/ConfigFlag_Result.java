/*
 * Stand-in for the text-style fields ConfigFlag's copy of Accompanist themeadapter-core's
 * textAppearance parsing fills (the TextStyle parts: packed TextUnit / Color longs, font values);
 * typedValueCache is the shared per-thread TypedValue its readers reuse.
 */
package unnamed;

import android.util.TypedValue;

import androidx.compose.ui.text.font.FontWeight;

public final class ConfigFlag_Result {
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    public long fontSize;
    public long color;
    public long letterSpacing;
    public long lineHeight;
    public String fontFeatureSettings;
    public SlantStyle fontStyle;
    public FontFamilies fontFamily;
    public FontWeight fontWeight;
    public TextShadowSpec shadow;
}
