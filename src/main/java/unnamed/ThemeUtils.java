/*
 * Theme lookups: boolean, integer and colour attributes of a context's theme, whether the UI is
 * dark, whether system (dynamic) colours are available, the window theme of overlay windows and
 * the bar colours.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;

import com.google.android.material.color.DynamicColors;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class ThemeUtils {
    /** The theme attributes the screens style themselves from. */
    public static final int[] attrs = {R.attr.isLightTheme, R.attr.colorPrimary};
    public static final int[] ATTRS = attrs;
    public static final int[] THEME_ATTRS = attrs;
    public static final int[] themeAttrs = attrs;

    private ThemeUtils() {
    }

    // ---- attributes ----

    /** A boolean attribute of a theme (LocationPermissionAdapter: its dark-row attribute). */
    public static boolean resolveBoolean(android.content.res.Resources.Theme theme, int attr, boolean defaultValue) {
        return com.google.android.material.resources.MaterialAttributes.resolveBoolean(theme, attr, defaultValue);
    }

    /** The same lookup with the context first, as CrashReporter2.createThemeContext calls it. */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        return resolveBoolean(attr, context, defaultValue);
    }

    public static boolean resolveBoolean(int attr, Context context, boolean defaultValue) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static boolean getBooleanAttr(int attr, Context context, boolean defaultValue) {
        return resolveBoolean(attr, context, defaultValue);
    }

    public static boolean getAttrBoolean(int attr, Context context, boolean defaultValue) {
        return resolveBoolean(attr, context, defaultValue);
    }

    public static boolean resolveBoolAttr(int attr, Context context, boolean defaultValue) {
        return resolveBoolean(attr, context, defaultValue);
    }

    public static boolean getBoolean(int attr, Context context, boolean defaultValue) {
        return resolveBoolean(attr, context, defaultValue);
    }

    /** The attribute's data (a colour or number), or the default when the theme lacks it. */
    public static int resolveInt(Context context, int attr, int defaultValue) {
        TypedValue tv = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, tv, true)) {
            return defaultValue;
        }
        if (tv.resourceId != 0 && (tv.type < TypedValue.TYPE_FIRST_COLOR_INT || tv.type > TypedValue.TYPE_LAST_COLOR_INT)) {
            try {
                return context.getColor(tv.resourceId);
            } catch (RuntimeException e) {
                return tv.data;
            }
        }
        return tv.data;
    }

    public static int resolveColor(Context context, int attr, int defaultValue) {
        return resolveInt(context, attr, defaultValue);
    }

    public static int resolveColorAttr(Context context, int attr, int defaultValue) {
        return resolveInt(context, attr, defaultValue);
    }

    /** The colour of the tool bar before an app colour is applied: the theme's primary colour. */
    public static int getDefaultBarColor(Context context) {
        return resolveInt(context, R.attr.colorPrimary, 0xFF808080);
    }

    /** The highlight colour of chart bars. */
    public static int getHighlightColor(Context context) {
        return AppUtils2.getHighlightColor(context);
    }

    // ---- dark / light ----

    /** True when the context shows a dark theme (the theme's isLightTheme, else the night mode). */
    public static boolean isDarkTheme(Context context) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.isLightTheme, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_INT && tv.type <= TypedValue.TYPE_LAST_INT) {
            return tv.data == 0;
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Small screens (under 360dp wide) use the compact look. */
    public static boolean isCompact(Context context) {
        return context.getResources().getConfiguration().screenWidthDp < 360;
    }

    public static boolean isDynamicColorSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && DynamicColors.isDynamicColorAvailable();
    }

    public static boolean supportsSysColors() {
        return isDynamicColorSupported();
    }

    /** The window theme of overlay windows: light or dark, with system colours when chosen. */
    public static int getThemeResId(Context context, boolean wallpaper) {
        boolean dark = isDarkTheme(context);
        boolean sys = isDynamicColorSupported() && PrefWnd.isSysColorsEnabled();
        if (wallpaper) {
            if (dark) {
                return sys ? R.style.Theme_M3_MyWnd_Dark_Wallpaper_Sys : R.style.Theme_M3_MyWnd_Dark_Wallpaper;
            }
            return sys ? R.style.Theme_M3_MyWnd_Light_Wallpaper_Sys : R.style.Theme_M3_MyWnd_Light_Wallpaper;
        }
        if (dark) {
            return sys ? R.style.Theme_M3_MyWnd_Dark_Sys : R.style.Theme_M3_MyWnd_Dark;
        }
        return sys ? R.style.Theme_M3_MyWnd_Light_Sys : R.style.Theme_M3_MyWnd_Light;
    }

    /** Lays the style resource scheme over the activity's theme (a colour scheme chosen by the caller). */
    public static void applyScheme(android.app.Activity activity, int scheme) {
        activity.getTheme().applyStyle(scheme, true);
    }
}
