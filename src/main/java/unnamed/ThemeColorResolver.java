/*
 * Picks a theme style resource for a context from app state and preferences. Mode 0 yields the
 * base theme. Other modes pick a Material 3 contrast overlay from the contrast setting, whether
 * system colors are enabled, and whether the app theme is light, dark or follows the system. The
 * Boolean argument says whether day or night is decided here from the configuration rather than
 * left to a DayNight overlay.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.preference.PreferenceManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

// Mode 0 returns the app theme style; any other mode returns a contrast overlay style, or 0 for none.
public final class ThemeColorResolver implements kotlin.jvm.functions.Function2 {
    public final AppBase app;
    /**
     * Selects the branch in invoke; 0 is the base theme, and any other value is the overlay
     * lookup.
     */
    public final int mode;

    public ThemeColorResolver(AppBase app, int mode) {
        this.mode = mode;
        this.app = app;
    }

    @Override
    public final Object invoke(Object contextArg, Object flagArg) {
        Context context = (Context) contextArg;
        // The second argument must be a Boolean, or the cast throws ClassCastException.
        boolean useNightMode = ((Boolean) flagArg).booleanValue();
        switch (mode) {
            case 0:
                // An Application context outside the main process gets the fixed light theme
                // whatever the night flag says.
                return context instanceof Application && !app.isMainProcess ? R.style.Theme_M3_MyApp_Light
                        : AppUtilsKt.appThemeRes(context, useNightMode);
            default: {
                int i = 0;
                // Overlays need a non-Application context or the main process, isApi34 true, and
                // resolveBoolAttr true for MyIsMaterialTheme; otherwise the result stays 0.
                if ((!(context instanceof Application) || app.isMainProcess) && UsageHistoryUtil.isApi34()
                        && ThemeUtils.resolveBoolAttr(R.attr.MyIsMaterialTheme, context, true)) {
                    boolean useSystemColor = PrefWnd.isSysColorsEnabled();
                    int appThemeMode = PrefWnd.getAppTheme();
                    // Theme modes 2 and 3 follow the system, and mode 1 is the fixed dark choice.
                    boolean followsSystemTheme = appThemeMode == 2 || appThemeMode == 3;
                    boolean isDark;
                    if (useNightMode) {
                        // Night state is resolved here, so no DayNight overlay is used.
                        isDark = followsSystemTheme
                                ? (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                                : appThemeMode == 1;
                        followsSystemTheme = false;
                    } else {
                        // Without the flag, a follow-system setting leaves followsSystemTheme true
                        // so a DayNight overlay is picked and isDark goes unused; only mode 1
                        // counts as dark.
                        isDark = !followsSystemTheme && appThemeMode == 1;
                    }
                    int contrastLevel;
                    if (!UsageHistoryUtil.isApi34()) {
                        contrastLevel = 0;
                    } else {
                        // The preference defaults to "system_default", which none of the cases
                        // accept, so it yields -1 and falls back to the system level.
                        String val = PreferenceManager.getDefaultSharedPreferences(context)
                                .getString("bl_color_contrast", "system_default");
                        if (val != null)
                            switch (val.hashCode()) {
                                case -1078030475:
                                    if (val.equals("medium"))
                                        contrastLevel = 1;
                                    else
                                        contrastLevel = -1;
                                    break;
                                case 3202466:
                                    if (val.equals("high"))
                                        contrastLevel = 2;
                                    else
                                        contrastLevel = -1;
                                    break;
                                case 1544803905:
                                    if (val.equals("default"))
                                        contrastLevel = 0;
                                    else
                                        contrastLevel = -1;
                                    break;
                                default:
                                    contrastLevel = -1;
                            }
                        else
                            contrastLevel = -1;
                        // System colors or an unknown setting use the system contrast level.
                        if (useSystemColor || contrastLevel == -1)
                            contrastLevel = ContrastResolver.getContrastLevel(context);
                    }
                    // Level 0 leaves i at 0, so no overlay is used; a level other than 1 or 2 also
                    // returns 0.
                    if (contrastLevel != 0) {
                        // For example, theme mode 2 with the flag false, "high" contrast and
                        // system colors off keeps followsSystemTheme true with level 2, giving
                        // DayNight_HighContrast.
                        if (followsSystemTheme) {
                            if (contrastLevel == 1)
                                i = useSystemColor ? R.style.ThemeOverlay_M3_DayNight_MediumContrast_Sys : R.style.ThemeOverlay_M3_DayNight_MediumContrast;
                            else if (contrastLevel == 2)
                                i = useSystemColor ? R.style.ThemeOverlay_M3_DayNight_HighContrast_Sys : R.style.ThemeOverlay_M3_DayNight_HighContrast;
                        } else if (isDark) {
                            if (contrastLevel == 1)
                                i = useSystemColor ? R.style.ThemeOverlay_M3_Dark_MediumContrast_Sys : R.style.ThemeOverlay_M3_Dark_MediumContrast;
                            else if (contrastLevel == 2)
                                i = useSystemColor ? R.style.ThemeOverlay_M3_Dark_HighContrast_Sys : R.style.ThemeOverlay_M3_Dark_HighContrast;
                        } else if (contrastLevel == 1)
                            i = useSystemColor ? R.style.ThemeOverlay_M3_Light_MediumContrast_Sys : R.style.ThemeOverlay_M3_Light_MediumContrast;
                        else if (contrastLevel == 2)
                            i = useSystemColor ? R.style.ThemeOverlay_M3_Light_HighContrast_Sys : R.style.ThemeOverlay_M3_Light_HighContrast;
                    }
                }
                // Returned boxed as an Integer through the Function2 interface.
                return i;
            }
        }
    }
}
