/*
 * Sets status and navigation bar colors and icon styling on a window. It picks an insets helper
 * that matches the running API level.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarStyler extends StyleBase{
    @Override
    public void apply(final ColorPair sbc, final ColorPair nbc, final Window window, final View decorView, boolean isSbTextDark, boolean isNbTextDark) {
        SizeUtils2.setLightStatusBar(window, false);
        // Dark text gets the light color of the pair, and light text gets the dark color.
        window.setStatusBarColor(isSbTextDark ? sbc.lightColor : sbc.darkColor);
        window.setNavigationBarColor(isNbTextDark ? nbc.lightColor : nbc.darkColor);

        final AtomicHolder holder = new AtomicHolder(decorView);
        final ContentBatchHelper helper;
        // Helpers are chosen from newest to oldest: 35 and up, 30 (R) and up, 26 (O) and up, then
        // legacy.
        if (Build.VERSION.SDK_INT >= 35) {
            helper = new ApiInsets35(window, holder);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            helper = new WindowInsetsHelper(window, holder);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            helper = new ApiInsets26(window, holder);
        } else {
            helper = new ApiInsetsLegacy(window, holder);
        }
        // Both flags are passed inverted, so dark text gives the helper false.
        helper.onVisibilityChanged(!isSbTextDark);
        helper.setRequiresRefresh(!isNbTextDark);
    }
}
