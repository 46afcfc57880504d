/*
 * Stand-in for Compose's Color(argb: Int) as ConfigFlag.readColorAttr (Accompanist themeadapter-core
 * copy) calls it: the packed colour value.
 */
package unnamed;

public final class ArgbColors {
    public static long fromArgb(int argb) {
        return androidx.compose.ui.graphics.ColorKt.Color(argb);
    }
}
