/*
 * Colours and theme of a native banner ad (blAdMobNativeBannerAdView), and parses "0x"-prefixed hex colours from JSON.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class NativeBannerStyle
{
    public int backgroundColor;
    public int titleColor;
    public int descColor;
    public boolean autoBg;
    public int choiceColor;
    public boolean lightTheme;
    public int adColor;
    public int ctaBackgroundColor;
    public int ctaTextColor;

    /**
     * A missing or empty value, a value without the prefix, or digits that fail to parse all
     * return the default n.
     */
    public static int readColor(final JSONObject jsonObject, final String s, final int n) {
        final String optString = jsonObject.optString(s, (String)null);
        if (TextUtils.isEmpty((CharSequence)optString) || !optString.startsWith("0x")) {
            return n;
        }
        long value;
        try {
            value = Long.parseLong(optString.substring(2), 16);
            // A total length of 8 means six hex digits, so the top byte is forced to 0xFF:
            // "0x00FF00" yields 0xFF00FF00. Wider values keep only their low 32 bits after the int
            // cast.
            if (optString.length() == 8) {
                value |= 0xFFFFFFFFFF000000L;
            }
        }
        catch (NumberFormatException ex) {
            return n;
        }
        return (int)value;
    }
}
