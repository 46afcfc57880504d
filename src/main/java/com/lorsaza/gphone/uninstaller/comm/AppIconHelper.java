/*
 * Derives per-package accent color pairs from app icons and answers package queries through
 * PackageManager. cachePaletteFromDrawable turns an icon into a bitmap and hands it to
 * cachePalette, which builds a Palette, picks a secondary and a primary swatch color, adjusts
 * their tones and stores pairs in the two static caches. getCachedAccentColors later reads those
 * pairs back according to the theme. Both caches are filled together, once per package, and are
 * static maps shared by all callers. The remaining methods look up installation state, icons, icon
 * URIs, exported or launcher activities and launch intents, turning lookup failures into false,
 * null or fallback values.
 */
package com.lorsaza.gphone.uninstaller.comm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pair;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;

import unnamed.AppIconCache;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.Diagnostics2;
import unnamed.ThemeUtils;
import unnamed.UsageDb;

public abstract class AppIconHelper {
    /**
     * Keyed by package name; each value is a tone-94 color and that color darkened by 0.8.
     * getCachedAccentColors reads it when the theme is light.
     */
    public static final SimpleArrayMap<String, Pair<Integer, Integer>> darkAccentCache = new SimpleArrayMap<>(0);
    /**
     * Filled in step with darkAccentCache; each value is a tone-30 color and its 0.8-darkened
     * form, read when the theme is not light.
     */
    public static final SimpleArrayMap<String, Pair<Integer, Integer>> lightAccentCache = new SimpleArrayMap<>(0);

    /**
     * Searches the targets in the order VIBRANT, DARK_VIBRANT, MUTED and returns the first swatch
     * whose title text color is not dark, else the first whose title text is dark.
     */
    public static int choosePrimaryColor(BaseActivity ctx, Palette palette) {
        final var swatches = new ArrayList<Palette.Swatch>();
        final var vibrant = palette.getSwatchForTarget(Target.VIBRANT);
        if (vibrant != null) {
            swatches.add(vibrant);
        }
        final var muted = palette.getSwatchForTarget(Target.DARK_VIBRANT);
        if (muted != null) {
            swatches.add(muted);
        }
        final var lightVibrant = palette.getSwatchForTarget(Target.MUTED);
        if (lightVibrant != null) {
            swatches.add(lightVibrant);
        }
        for (final var swatch : swatches) {
            if (!AppUtils.isDarkColor(swatch.getTitleTextColor())) {
                return swatch.getRgb();
            }
        }
        for (final var swatch : swatches) {
            if (AppUtils.isDarkColor(swatch.getTitleTextColor())) {
                return swatch.getRgb();
            }
        }
        for (final var swatch : swatches) {
            return swatch.getRgb();
        }

        // Reached when none of the three targets produced a swatch; the raw light-accent resource
        // color is returned untoned.
        final var defaultAccentColors = getDefaultAccentColors(ctx, false);
        return defaultAccentColors.second;
    }

    /**
     * Any exception from getPackageInfo, including a missing package, yields false, as does a null
     * name.
     */
    public static boolean isPackageInstalled(PackageManager pm, String pkg) {
        if (pkg == null) {
            return false;
        }

        try {
            pm.getPackageInfo(pkg, 0);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static void cachePalette(BaseActivity ctx, String pkg, Bitmap icon) {
        // The dark cache's key marks both caches, so a package is processed once and later icons
        // for it are ignored.
        if (!darkAccentCache.containsKey(pkg)) {
            Pair<Integer, Integer> defaultAccentColors;
            try {
                defaultAccentColors = null;
                if (icon != null) {
                    final var builder = new Palette.Builder(icon);
                    // Caps quantization at 10 colors before the swatch choosers run.
                    builder.maximumColorCount(10);
                    final var palette = builder.generate();

                    // The secondary color, which prefers dark title text, becomes the pair's first
                    // element after toning to 94. The primary color, which prefers non-dark title
                    // text, becomes the second element after toning to 30.
                    final var secondaryColor = chooseSecondaryColor(ctx, palette);
                    final var colorPrimaryDark = AppUtils.findToneColor(secondaryColor, 94.0f);

                    final var primaryColor = choosePrimaryColor(ctx, palette);
                    final var colorPrimary = AppUtils.findToneColor(primaryColor, 30.0f);

                    defaultAccentColors = new Pair<>(colorPrimaryDark, colorPrimary);
                }
            } catch (Throwable th) {
                // Any failure while building the palette falls back to the defaults, so the
                // package still gets cached.
                defaultAccentColors = null;
            }
            if (defaultAccentColors == null) {
                // With forDarkTheme true, the resource colors get the same tone 94 and tone 30
                // steps as computed colors, so both paths store comparable values.
                defaultAccentColors = getDefaultAccentColors(ctx, true);
            }
            final var darkColor = defaultAccentColors.first;
            // Each cache pair is a base color plus that color passed to darkenColor with factor
            // 0.8.
            darkAccentCache.put(pkg, new Pair<>(darkColor, AppUtils.darkenColor(darkColor, 0.8f)));
            final var lightColor = defaultAccentColors.second;
            lightAccentCache.put(pkg, new Pair<>(lightColor, AppUtils.darkenColor(lightColor, 0.8f)));
        }
    }

    /**
     * With forDarkTheme false, the raw resource colors come back unchanged as (dark accent, light
     * accent); with true, they are toned to 94 and 30 respectively.
     */
    public static Pair<Integer, Integer> getDefaultAccentColors(BaseActivity ctx, boolean forDarkTheme) {
        final var extraBlackColor = ctx.getColor(R.color.color_dark_accent);
        final var extraGreenColor = ctx.getColor(R.color.color_light_accent);
        if (forDarkTheme) {
            final var darkColor = AppUtils.findToneColor(extraBlackColor, 94.0f);
            final var lightColor = AppUtils.findToneColor(extraGreenColor, 30.0f);
            return new Pair<>(darkColor, lightColor);
        }

        return new Pair<>(extraBlackColor, extraGreenColor);
    }

    public static Uri getAppIconUri(Context ctx, PackageManager pm, String pkg) {
        Uri uri = null;
        try {
            final var ai = pm.getApplicationInfo(pkg, 0);
            // An icon resource id of 0 means the app declares no icon, so no URI is built from it.
            if (ai.icon != 0) {
                uri = Uri.parse("android.resource://" + pkg + "/" + ai.icon);
            }
        } catch (PackageManager.NameNotFoundException ex) {
        }
        if (uri == null) {
            // Missing packages and apps without an icon both fall back to a resource in this app's
            // own package.
            uri = Uri.parse("android.resource://" + ctx.getPackageName() + "/2131231196");
        }
        return uri;
    }

    public static Pair<Integer, Integer> getCachedAccentColors(Context ctx, String pkg) {
        final var isLightTheme = ThemeUtils.resolveBoolean(R.attr.isLightTheme, ctx, true);
        // A light theme reads the tone-94 cache; any other theme reads the tone-30 cache.
        final var accentCache = isLightTheme ? darkAccentCache : lightAccentCache;
        var accentColors = accentCache.get(pkg);
        if (accentColors != null) {
            // The cached pair is returned whole only when the theme is not Material 3 and system
            // colors are off. Otherwise both elements are the base color, which drops the darkened
            // variant.
            if (!MaterialAttributes.resolveBoolean(ctx.getTheme(), R.attr.isMaterial3Theme, false)
                    && !PrefWnd.isSysColorsEnabled()) {
                return accentColors;
            }
            return new Pair<>(accentColors.first, accentColors.first);
        }

        // Packages never passed to cachePalette get the raw accent resource colors rather than
        // toned ones.
        final var extraBlackColor = ctx.getColor(R.color.color_dark_accent);
        final var extraGreenColor = ctx.getColor(R.color.color_light_accent);
        return new Pair<>(extraBlackColor, extraGreenColor);
    }

    /**
     * Works like choosePrimaryColor with the order DARK_VIBRANT, VIBRANT, MUTED and dark title
     * text preferred. Its fallback is the first color of the default pair.
     */
    public static int chooseSecondaryColor(BaseActivity ctx, Palette palette) {
        final var swatches = new ArrayList<Palette.Swatch>();
        final var muted = palette.getSwatchForTarget(Target.DARK_VIBRANT);
        if (muted != null) {
            swatches.add(muted);
        }
        final var vibrant = palette.getSwatchForTarget(Target.VIBRANT);
        if (vibrant != null) {
            swatches.add(vibrant);
        }
        final var lightVibrant = palette.getSwatchForTarget(Target.MUTED);
        if (lightVibrant != null) {
            swatches.add(lightVibrant);
        }
        for (final var swatch : swatches) {
            if (AppUtils.isDarkColor(swatch.getTitleTextColor())) {
                return swatch.getRgb();
            }
        }
        for (final var swatch : swatches) {
            if (!AppUtils.isDarkColor(swatch.getTitleTextColor())) {
                return swatch.getRgb();
            }
        }
        for (final var swatch : swatches) {
            return swatch.getRgb();
        }

        final var defaultAccentColors = getDefaultAccentColors(ctx, false);
        return defaultAccentColors.first;
    }

    /**
     * Tries the installed app's icon first, then an icon cache, then the bundled no_icon drawable.
     */
    public static Drawable loadAppIcon(Context ctx, PackageManager pm, String pkg) {
        try {
            final var ai = pm.getApplicationInfo(pkg, 0);
            if (ai != null) {
                return ai.loadIcon(pm);
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException ex) {
        } catch (Throwable th) {
            // Only unexpected failures are logged; a missing package silently falls through to the
            // cache.
            final var feedback = "BaseAppObj.LoadIcon()";
            Diagnostics2.logThrowable(ctx, feedback, th, false);
        }

        // Reached when the package lookup failed or gave no icon.
        final var icon = AppIconCache.loadCachedIcon(ctx, pkg);
        if (icon != null) {
            return icon;
        }

        return AppCompatResources.getDrawable(ctx, R.drawable.no_icon);
    }

    /**
     * Returns true as soon as one declared activity is exported. No activities, a lookup error or
     * a missing package give false.
     */
    public static boolean hasExportedActivity(PackageManager pm, String pkg) {
        try {
            final var flags = PackageManager.GET_ACTIVITIES;
            final var pi = pm.getPackageInfo(pkg, flags);
            if ((pi != null)
                    && (pi.activities != null)) {
                for (final var ai : pi.activities) {
                    if (ai.exported) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Any exception is treated like a package without a launch activity.
     */
    public static boolean hasLaunchIntent(PackageManager pm, String pkg) {
        Intent intent = null;
        try {
            intent = pm.getLaunchIntentForPackage(pkg);
        } catch (Exception e) {
        }
        return (intent != null);
    }

    public static void cachePaletteFromDrawable(BaseActivity ctx, String pkg, Drawable icon) {
        if (icon != null) {
            Bitmap result = null;
            // Holds the bitmap and whether it was newly created for this call
            final var array = UsageDb.toIconBitmapArray(icon, false, 48);
            // A null array leaves result null, so cachePalette falls back to the default colors.
            if (array != null) {
                result = (Bitmap) array[0];
            }
            cachePalette(ctx, pkg, result);
            // Recycling waits until cachePalette is done with the bitmap and applies only to a
            // bitmap created here; a bitmap owned by the drawable must stay usable.
            if ((result != null) && (boolean) array[1]) {
                result.recycle();
            }
        } else {
            cachePalette(ctx, pkg, null);
        }
    }

    /**
     * Returns true when the package has at least one activity matching MAIN with the HOME
     * category; query errors give false.
     */
    public static boolean isLauncherApp(PackageManager pm, String pkg) {
        try {
            final var intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory("android.intent.category.HOME");
            intent.setPackage(pkg);
            final var resInfo = pm.queryIntentActivities(intent, 0);
            if ((resInfo != null)
                    && (resInfo.size() > 0)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /** The same as loadAppIcon (the icon caches' loaders call it so). */
    public static Drawable loadIcon(Context ctx, PackageManager pm, String pkg) {
        // Delegates directly, so both names share one fallback chain.
        return loadAppIcon(ctx, pm, pkg);
    }
}
