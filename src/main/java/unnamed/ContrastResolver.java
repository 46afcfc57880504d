/*
 * The system's colour-contrast setting (Android 14+, UiModeManager.getContrast: 0 standard,
 * 0.5 medium, 1 high) as the app's contrast level 0, 1 or 2. The theme (ThemeColorResolver) uses
 * it when the app follows the system contrast, the diagnostic dump (AppLogWnd) prints it.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;

public final class ContrastResolver {
    private ContrastResolver() {
    }

    public static int getContrastLevel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return 0;
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager == null) {
            return 0;
        }
        float contrast = uiModeManager.getContrast();
        if (contrast >= 1f) {
            return 2;
        }
        return contrast >= 0.5f ? 1 : 0;
    }
}
