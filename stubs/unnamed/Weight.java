/*
 * Stand-in for the Compose FontWeight companion constants as ConfigFlag's copy of Accompanist
 * themeadapter-core's parsing names them: the real androidx.compose.ui.text.font.FontWeight values.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

public final class Weight {
    public static final FontWeight W100 = FontWeight.Companion.getW100();
    public static final FontWeight W200 = FontWeight.Companion.getW200();
    public static final FontWeight W300 = FontWeight.Companion.getW300();
    public static final FontWeight W400 = FontWeight.Companion.getW400();
    public static final FontWeight W500 = FontWeight.Companion.getW500();
    public static final FontWeight W600 = FontWeight.Companion.getW600();
    public static final FontWeight W700 = FontWeight.Companion.getW700();
    public static final FontWeight W800 = FontWeight.Companion.getW800();
    public static final FontWeight W900 = FontWeight.Companion.getW900();
    public static final FontWeight THIN = FontWeight.Companion.getThin();
    public static final FontWeight LIGHT = FontWeight.Companion.getLight();
    public static final FontWeight MEDIUM = FontWeight.Companion.getMedium();
    public static final FontWeight BOLD = FontWeight.Companion.getBold();
    public static final FontWeight BLACK = FontWeight.Companion.getBlack();
}
