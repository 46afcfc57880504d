/*
 * Stand-in for Accompanist themeadapter-core's R.styleable.ThemeAdapterTextAppearance as
 * ConfigFlag.applyStyleAttributes reads it, in the index order it reads: 0 textAppearance (parent),
 * 1 textSize, 2 typeface, 3 textStyle, 4 textColor, 5-8 shadowColor/Dx/Dy/Radius, 9 fontFamily,
 * 10 letterSpacing, 11 fontFeatureSettings, 12 lineHeight, 13 textFontWeight, 14 app fontFamily,
 * 15 app lineHeight.
 */
package unnamed;

public final class Attrs {
    public static final int[] textAppearance = {
        android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
        android.R.attr.textColor, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
        android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.letterSpacing,
        android.R.attr.fontFeatureSettings, android.R.attr.lineHeight, android.R.attr.textFontWeight,
        com.lorsaza.gphone.uninstaller.R.attr.fontFamily, com.lorsaza.gphone.uninstaller.R.attr.lineHeight
    };
}
