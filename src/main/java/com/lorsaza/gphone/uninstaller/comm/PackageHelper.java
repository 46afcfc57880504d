/*
 * Static helpers around installed packages. Several ask PackageManager a yes/no question (exported
 * activity, launch intent, home activity, installed) and turn any failure into false. The icon
 * helpers fall back from the package's own icon to a backup icon and then to a bundled default.
 * Per-package color pairs come from the icon: cacheColorsFromDrawable renders a bitmap, and
 * cacheColors builds a palette from it and picks swatches through getPrimaryColor and
 * getSecondaryColor. It then adjusts their luminance and stores two pairs, and getCachedColors
 * later reads one cache depending on the theme.
 */
package com.lorsaza.gphone.uninstaller.comm;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.collection.ArrayMap;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import com.google.android.material.resources.MaterialAttributes;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import unnamed.AppIconCache;
import unnamed.AppUtils;
import unnamed.UsageDb;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLog;
import unnamed.HostActivity;
import unnamed.IconBackup;
import unnamed.ImageLoader;
import unnamed.InstallReferrerSource;
import unnamed.MultiTypeHolder;
import unnamed.PackedSizeUtils;
import unnamed.Pair2;
import unnamed.ThemeUtils;

public abstract class PackageHelper {
    /**
     * Keyed by package name and filled together by cacheColors: the dark cache holds the primary
     * color and a darkened copy, the light cache the secondary color and a darkened copy. Nothing
     * here removes entries.
     */
    public static final ArrayMap darkColorCache = new ArrayMap(0);
    public static final ArrayMap lightColorCache = new ArrayMap(0);

    public static boolean hasExportedActivity(PackageManager pm, String pkgName) {
        try {
            // Asks for the activity list only; a missing package or any other exception yields
            // false, as does a package with no exported activity.
            PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            if (null != pi && null != pi.activities) {
                for (ActivityInfo ai : pi.activities) {
                    if (ai.exported) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public static Uri getAppIconUri(Context ctx, PackageManager pm, String pkgName) {
        Uri iconUri = null;

        try {
            ApplicationInfo ai = pm.getApplicationInfo(pkgName, 0);
            if (ai.icon != 0) {
                iconUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                        + pkgName + "/" + ai.icon);
            }
        } catch (PackageManager.NameNotFoundException ex) {
        }

        if (iconUri == null) {
            iconUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + ctx.getPackageName() + "/" + R.drawable.ic_sys_def_app);
        }

        return iconUri;
    }

    public static Drawable loadAppIcon(Context ctx, PackageManager pm, String pkgName) {
        ApplicationInfo appInfo;
        // A missing package falls through silently while any other failure is logged; either way
        // the backup icon is tried before the bundled default drawable.
        try {
            appInfo = pm.getApplicationInfo(pkgName, 0);
            if (appInfo != null) {
                return appInfo.loadIcon(pm);
            }
        } catch (PackageManager.NameNotFoundException ex) {
        } catch (Throwable t) {
            DebugLog.logError(ctx, "BaseAppObj.LoadIcon()", t, false);
        }

        Drawable bd = AppIconCache.loadCachedIcon(ctx, pkgName);
        if (bd != null) {
            return bd;
        }
        return AppCompatResources.getDrawable(ctx, R.drawable.ic_sys_def_app);
    }

    public static boolean isHomeApp(PackageManager pm, String pkgName) {
        try {
            // Matches a home-screen activity restricted to this package, so any result means the
            // package can serve as the home app.
            Intent homeApp = new Intent(Intent.ACTION_MAIN);
            homeApp.addCategory(Intent.CATEGORY_HOME);
            homeApp.setPackage(pkgName);
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(homeApp, 0);
            if (null != resolveInfoList && resolveInfoList.size() > 0) {
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public static Pair2 getDefaultColors(HostActivity ctx, boolean backLuminance) {
        int colorPrimary = ctx.getColor(R.color.colorPrimary);
        int colorPrimaryDark = ctx.getColor(R.color.colorPrimaryDark);

        // With backLuminance the two theme colors get the same luminance adjustment cacheColors
        // applies to palette colors, so the fallback pair matches palette-derived pairs.
        if (backLuminance) {
            return new Pair2(
                    AppUtils.findToneColor(colorPrimary, 94f),
                    AppUtils.findToneColor(colorPrimaryDark, 30f));
        } else {
            return new Pair2(colorPrimary, colorPrimaryDark);
        }
    }

    public static boolean hasLaunchIntent(PackageManager pm, String pkgName) {
        Intent launchIntent = null;
        try {
            launchIntent = pm.getLaunchIntentForPackage(pkgName);
        } catch (Exception ex) {
        }
        return null != launchIntent;
    }

    public static void cacheColors(HostActivity ctx, String pkgName, Bitmap src) {
        // Both caches are filled in one call, so a hit in the dark cache means the package is
        // already done and its palette is never rebuilt.
        if (darkColorCache.containsKey(pkgName)) {
            return;
        }

        Pair2 colors;
        try {
            if (null != src) {
                // Generate palette synchronously.
                Palette.Builder builder = new Palette.Builder(src);
                // The palette is limited to 10 colors; the primary is adjusted with 94 and the
                // secondary with 30, the same values getDefaultColors uses.
                builder.maximumColorCount(10);
                Palette p = builder.generate();

                final int primaryColor = AppUtils.findToneColor(getPrimaryColor(ctx, p), 94f);
                final int secondaryColor = AppUtils.findToneColor(getSecondaryColor(ctx, p), 30f);
                colors = new Pair2(primaryColor, secondaryColor);
            } else {
                colors = getDefaultColors(ctx, true);
            }
        } catch (Throwable t) {
            // Fall back to the default colors if palette generation fails.
            colors = getDefaultColors(ctx, true);
        }

        final int primaryColor = (Integer) colors.first, secondaryColor = (Integer) colors.second;
        final int darkerPrimary = AppUtils.darkenColor(primaryColor, 0.8f);

        darkColorCache.put(pkgName, new Pair2(primaryColor, darkerPrimary));
        Pair2 lightSet = new Pair2(
                secondaryColor,
                AppUtils.darkenColor(secondaryColor, 0.8f));
        lightColorCache.put(pkgName, lightSet);
    }

    public static int getPrimaryColor(HostActivity ctx, Palette p) {
        ArrayList<Palette.Swatch> ss = new ArrayList<>();

        // Candidates are tried in the order vibrant, dark vibrant, muted, skipping missing ones;
        // the first light candidate wins, otherwise the first non-light one, and only with no
        // swatch at all does the theme primary color apply.
        Palette.Swatch s = p.getSwatchForTarget(Target.VIBRANT);
        if (null != s) {
            ss.add(s);
        }

        s = p.getSwatchForTarget(Target.DARK_VIBRANT);
        if (null != s) {
            ss.add(s);
        }

        s = p.getSwatchForTarget(Target.MUTED);
        if (null != s) {
            ss.add(s);
        }

        for (Palette.Swatch item : ss) {
                        // isLight tests each swatch's color field, but the rgbValue field is what gets
            // returned.
            if (!AppUtils.isDarkColor(item.getTitleTextColor())) {
                return item.getRgb();
            }
        }

        for (Palette.Swatch item : ss) {
                        if (AppUtils.isDarkColor(item.getTitleTextColor())) {
                return item.getRgb();
            }
        }

        for (Palette.Swatch item : ss) { // return the first one otherwise
            return item.getRgb();
        }

        Pair2 colors = getDefaultColors(ctx, false);
        return (Integer) colors.first;
    }

    public static int getSecondaryColor(HostActivity ctx, Palette p) {
        ArrayList<Palette.Swatch> ss = new ArrayList<>();

        // Mirrors getPrimaryColor, with dark vibrant tried first and dark candidates preferred;
        // with no swatch the theme's colorPrimaryDark is returned.
        Palette.Swatch s = p.getSwatchForTarget(Target.DARK_VIBRANT);
        if (null != s) {
            ss.add(s);
        }

        s = p.getSwatchForTarget(Target.VIBRANT);
        if (null != s) {
            ss.add(s);
        }

        s = p.getSwatchForTarget(Target.MUTED);
        if (null != s) {
            ss.add(s);
        }

        for (Palette.Swatch item : ss) {
                        if (AppUtils.isDarkColor(item.getTitleTextColor())) {
                return item.getRgb(); // Dark / Nearly dark
            }
        }

        for (Palette.Swatch item : ss) {
                        if (!AppUtils.isDarkColor(item.getTitleTextColor())) {
                return item.getRgb(); // Still return one light in case we didn't find dark.
            }
        }

        for (Palette.Swatch item : ss) {
            return item.getRgb(); // last resort.
        }

        Pair2 colors = getDefaultColors(ctx, false);
        return (Integer) colors.second;
    }

    public static void cacheColorsFromDrawable(HostActivity ctx, String pkgName, Drawable src) {
        if (null != src) {
            // The drawable is rendered at size 48; element 0 of the result is the bitmap and
            // element 1 a flag deciding whether it is recycled, which happens only after
            // cacheColors has finished with it synchronously.
            Object[] result = UsageDb.toIconBitmapArray(src, false, 48);
            Bitmap bitmap = null;
            if (null != result) {
                bitmap = (Bitmap) result[0];
            }

            cacheColors(ctx, pkgName, bitmap);
            if (null != bitmap && (boolean) result[1]) {
                bitmap.recycle();
            }
        } else {
            // A null drawable still caches the default colors, so the package gets an entry.
            cacheColors(ctx, pkgName, null);
        }
    }

    @SuppressWarnings("unchecked")
    public static Pair2 getCachedColors(Context ctx, String pkgName) {
        // darkTheme defaults to true when unresolved, so the dark cache is read unless the theme
        // says otherwise.
        ArrayMap cache = MaterialAttributes.resolveBoolean(ctx, R.attr.darkTheme, true) ?
                darkColorCache : lightColorCache;
        Pair2 colors = (Pair2) cache.get(pkgName);
        // An uncached package gets the unadjusted theme colors, and nothing is stored.
        if (null == colors) {
            colors = new Pair2(
                    ctx.getColor(R.color.colorPrimary),
                    ctx.getColor(R.color.colorPrimaryDark));
            return colors;
        }

        // The cached pair is returned as is only when the theme's paletteMode is off and system
        // colors are disabled; otherwise both entries become the first color.
        if (!MaterialAttributes.resolveBoolean(ctx.getTheme(), R.attr.paletteMode, false)) {
            if (!PrefWnd.isSysColorsEnabled()) {
                return colors;
            }
        }

        return new Pair2(colors.first, colors.first);
    }

    public static boolean isPackageInstalled(PackageManager pm, String pkgName) {
        // A null name returns false before PackageManager is called; any exception from the
        // lookup, such as a missing package, also gives false.
        if (pkgName == null) {
            return false;
        }

        try {
            pm.getPackageInfo(pkgName, 0);
            return true;
        } catch (Exception ex) {
        }
        return false;
    }
}
