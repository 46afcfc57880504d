/*
 * Works out whether a software navigation bar is on screen and how many pixels it takes.
 * hasNavigationBar starts from the framework's config_showNavigationBar value. When that resource
 * is missing, it uses the lack of a permanent menu key instead. It then treats vendor
 * gesture-navigation settings and a hidden-navigation UI flag as meaning no bar.
 * getNavigationBarHeight returns 0 when there is no bar. Otherwise it returns the larger of the
 * framework's bar-height dimension and the display cutout's safe inset on the bar's side.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.reflect.Method;

public abstract class NavigationBarUtils
{
    /**
     * Read once at class load with null as the default, and left null if the read throws.
     */
    public static final String qemuMainKeys;

    static {
        String mainKeys = null;
        try {
            mainKeys = UsageHistoryUtil.getSystemProperty("qemu.hw.mainkeys", null);
        } catch (Throwable ignored) {
            // the property stays unknown
        }
        qemuMainKeys = mainKeys;
    }

    public static final boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        Integer idObj = ResourceLookup.getIdentifier(resources, "config_showNavigationBar", "bool", "android");
        // A missing resource id becomes 0, which selects the menu-key fallback below.
        int res_id = idObj == null ? 0 : idObj;

        boolean hasNav;
        if (res_id != 0) {
            hasNav = resources.getBoolean(res_id);
            // the emulator property overrides the framework setting
            if ("1".equals(qemuMainKeys)) {
                hasNav = false;
            } else if ("0".equals(qemuMainKeys)) {
                hasNav = true;
            }
        } else {
            hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        if (hasNav) {
            boolean gestureNav;
            // When UsageHistoryUtil.isApi33() is true, no vendor setting is read and the bar
            // counts as present.
            if (UsageHistoryUtil.isApi33()) {
                gestureNav = false;
            } else if (UsageHistoryUtil.isSamsungDevice()) {
                gestureNav = Settings.Global.getInt(context.getContentResolver(), "navigationbar_hide_bar_enabled", 0) != 0;
            } else if (UsageHistoryUtil.isMiuiDevice()) {
                gestureNav = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
            } else {
                DeviceInfoCache info = DeviceInfoCache.getInstance();
                // emuiVersion is cached, and null means it has not been read yet. An absent
                // property is stored as an empty string, so later calls skip the lookup.
                if (info.emuiVersion == null) {
                    String emui = UsageHistoryUtil.getSystemProperty("ro.build.version.emui", null);
                    info.emuiVersion = emui == null ? "" : emui;
                }
                if (!info.emuiVersion.isEmpty() && !UsageHistoryUtil.isCustomRomDevice()) {
                    gestureNav = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) != 0;
                } else {
                    boolean readGestureSetting = true;
                    // In this branch Vivo devices read navigation_gesture_on directly. Other
                    // devices read it only when the cached oppoFlag is 'y'. That needs an OPPO or
                    // realme manufacturer on a device where isCustomRomDevice() is false.
                    if (!UsageHistoryUtil.isVivo()) {
                        DeviceInfoCache cache = DeviceInfoCache.getInstance();
                        // 'y' or 'n' once determined, '\0' before
                        if (cache.oppoFlag == '\0') {
                            if (UsageHistoryUtil.isCustomRomDevice()) {
                                cache.oppoFlag = 'n';
                            } else {
                                String manufacturer = Build.MANUFACTURER;
                                cache.oppoFlag = "oppo".equalsIgnoreCase(manufacturer) || "realme".equalsIgnoreCase(manufacturer) ? 'y' : 'n';
                            }
                        }
                        readGestureSetting = cache.oppoFlag == 'y';
                    }
                    gestureNav = readGestureSetting
                            && Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0) != 0;
                }
            }

            // An active gesture setting means the bar is hidden, so the result flips to false.
            hasNav = !gestureNav;

            if (hasNav && context instanceof Activity) {
                Window window = ((Activity) context).getWindow();
                // flag 2 is SYSTEM_UI_FLAG_HIDE_NAVIGATION
                if (window != null && (((ViewGroup) window.getDecorView()).getSystemUiVisibility() & 2) != 0) {
                    hasNav = false;
                }
            }
        }

        return hasNav;
    }

    public static final int getNavigationBarHeight(Context context) {
        final boolean hasNavBar = hasNavigationBar(context);
        if (hasNavBar) {
            int n2 = 0;
            // n3 holds the cutout safe inset and stays 0 below API 29 or when there is no cutout.
            int n3 = 0;
            if (UsageHistoryUtil.isApi29()) {
                final DisplayCutout cutout = DeviceUtils2.getDefaultDisplay(context).getCutout();
                if (cutout != null) {
                    // Portrait uses the bottom inset. In landscape, rotation 1 uses the right
                    // inset, 3 the left and any other value the bottom.
                    if (RotationUtils.isPortrait(context)) {
                        n3 = cutout.getSafeInsetBottom();
                    }
                    else {
                        n3 = DeviceUtils2.getRotation2(context);
                        if (n3 != 1) {
                            if (n3 != 3) {
                                n3 = cutout.getSafeInsetBottom();
                            }
                            else {
                                n3 = cutout.getSafeInsetLeft();
                            }
                        }
                        else {
                            n3 = cutout.getSafeInsetRight();
                        }
                    }
                }
            }
            String s;
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, and any other value picks the
            // landscape height dimension.
            if (context.getResources().getConfiguration().orientation == 1) {
                s = "navigation_bar_height";
            }
            else {
                s = "navigation_bar_height_landscape";
            }
            Resources resources = context.getResources();
            Integer idObj = ResourceLookup.getIdentifier(resources, s, "dimen", "android");
            int res_id = idObj == null ? 0 : idObj;
            if (res_id != 0) {
                n2 = resources.getDimensionPixelSize(res_id);
            }
            // For example, a 126 px bar dimension with an 80 px cutout inset returns 126. A
            // missing dimension with the same cutout returns 80.
            return Math.max(n2, n3);
        } else {
            return 0;
        }
    }
}
