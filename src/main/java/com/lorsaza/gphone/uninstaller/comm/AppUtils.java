/*
 * Derives a pair of accent colors from each app's icon and caches them per package, and answers
 * simple package-manager questions about installed apps. cacheIconColors turns a drawable into a
 * 48-pixel bitmap and hands it to cacheColors. cacheColors runs a Palette over that bitmap, picks
 * one color with pickFallbackAccent and one with pickAccentColor, and fixes their lightness. It
 * stores the results in the two static caches, which getAccentColors later reads for the current
 * theme. Until cacheColors has run for a package, getAccentColors returns the resource default
 * colors.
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
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.IconCache;
import unnamed.IconUtils;
import unnamed.Logger;
import unnamed.SystemResources;
import unnamed.ThemeUtils;

abstract public class AppUtils {
	/**
	 * Tries three sources in order: the installed app's own icon, then IconCache, then the bundled
	 * no_icon drawable. A missing package falls through without logging; any other error is logged
	 * first.
	 */
	public static Drawable loadIcon(Context ctx, PackageManager pm, String packageName) {
		try {
			final var ai = pm.getApplicationInfo(packageName, 0);
			if (null != ai) {
				/** 加载桌面 apps icon */
				return ai.loadIcon(pm);
			}
		} catch (PackageManager.NameNotFoundException nnfe) {
		} catch (Throwable t) {
			Logger.logException(ctx, "BaseAppObj.LoadIcon()", t, false);
		}

		/** 加载进程 cached icon */
		var icon = IconCache.loadIcon(ctx, packageName);
		if (null != icon) {
			return icon;
		}

		var res = SystemResources.resources;
		return AppCompatResources.getDrawable(ctx, R.drawable.no_icon);
	}

	/**
	 * A cached pair holds the base accent first and its 0.8-scaled variant second; under the
	 * dynamic system color theme both slots get the base. With no cache entry, the pair is instead
	 * the raw dark accent and the raw light accent from resources.
	 */
	public static Pair<Integer, Integer> getAccentColors(Context g, String packageName) {
		Pair<Integer, Integer> colors;
		if (ThemeUtils.isDarkTheme(g)) {
			colors = darkAccentCache.get(packageName);
		} else {
			colors = lightAccentCache.get(packageName);
		}
		if (null != colors) {
			// dynamic system color theme: same color for both
			if (ThemeUtils.isDynamicColorSupported() && ThemeUtils.getAttrBoolean(R.attr.blIsDynamicSysColorTheme,
				g, false)) {
				return new Pair<>(colors.first, colors.first);
			}
		} else {
			var c0 = ContextCompat.getColor(g, R.color.color_dark_accent);
			var c1 = ContextCompat.getColor(g, R.color.color_light_accent);
			return new Pair<>(c0, c1);
		}
		return colors;
	}

	/**
	 * When icon[1] is true, the bitmap is recycled right after its colors are read, so it must not
	 * be used after cacheColors returns. A null drawable or a failed conversion still caches the
	 * default colors.
	 */
	public static void cacheIconColors(Context ctx, String packageName,
		Drawable fmpIcon) {
		Bitmap basePic = null;
		if (fmpIcon != null) {
			final var icon = IconUtils.toBitmap(fmpIcon, false, 48);
			if (null != icon) {
				basePic = (Bitmap) icon[0];
			}
			cacheColors(ctx, packageName, basePic);
			if (null != basePic && ((boolean) icon[1])) {
				basePic.recycle();
			}
		} else {
			cacheColors(ctx, packageName, null);
		}
	}

	/**
	 * Only darkAccentCache is checked, so the first call for a package fixes its colors. Later
	 * calls, even with a different bitmap, change nothing. Both maps are written together so they
	 * stay in step.
	 */
	public static void cacheColors(Context g, String packageName, Bitmap bm) {
		if (darkAccentCache.containsKey(packageName)) {
			return;
		}
		Pair<Integer, Integer> pair = null;
		if (null != bm) {
			try {
				final var builder = new Palette.Builder(bm);
				builder.虃 = 10;
				final var cp = builder.generate();
				// The dark-theme color takes lightness 90 and the light-theme color takes
				// lightness 30. Each stored entry adds scaleColor(0.8f, base) as its second value.
				pair = new Pair<>(CommonUtils.setLightness(pickFallbackAccent(g, cp), 90f),
					CommonUtils.setLightness(pickAccentColor(g, cp), 30f));
			} catch (Throwable t) {
			}
		}
		// Reached with a null bitmap or when Palette throws; the default accents are used with the
		// same 90/30 lightness.
		if (null == pair) {
			pair = getDefaultAccents(g, true);
		}
		int parent0 = pair.first;
		int parent1 = pair.second;
		darkAccentCache.put(packageName, new Pair<>(parent0,
			CommonUtils.scaleColor(0.8f, parent0)));
		lightAccentCache.put(packageName, new Pair<>(parent1,
			CommonUtils.scaleColor(0.8f, parent1)));
	}

	/**
	 * @return Color = Pair.first, for dark color theme. Color =
	 * Pair.second, for light color theme.
	 */
	public static Pair<Integer, Integer> getDefaultAccents(Context g, boolean pure) {
		final var t0 = ContextCompat.getColor(g, R.color.color_dark_accent);
		final var t1 = ContextCompat.getColor(g, R.color.color_light_accent);
		if (pure) {
			return new Pair<>(CommonUtils.setLightness(t0, 90f),
				CommonUtils.setLightness(t1, 30f));
		}
		return new Pair<>(t0, t1);
	}

	/**
	 * Checks the three targets in a fixed order. It returns the 鑨 value of the first swatch whose
	 * 攭 counts as light, otherwise the first one that does not. The raw dark accent is returned
	 * only when no target gives a swatch.
	 */
	public static int pickFallbackAccent(Context ctx, Palette cp) {
		final var swatches = new ArrayList<Palette.Swatch>();
		Palette.Swatch sw;

		sw = cp.getSwatchForTarget(Target.攭);
		if (null != sw) {
			swatches.add(sw);
		}
		sw = cp.getSwatchForTarget(Target.孍);
		if (null != sw) {
			swatches.add(sw);
		}
		sw = cp.getSwatchForTarget(Target.ت);
		if (null != sw) {
			swatches.add(sw);
		}

		for (var _sw : swatches) {
			_sw.躚();
			if (CommonUtils.isLightColor(_sw.攭)) {
				return _sw.鑨;
			}
		}

		for (var _sw : swatches) {
			_sw.躚();
			if (!CommonUtils.isLightColor(_sw.攭)) {
				return _sw.鑨;
			}
		}

		// Last resort: first available swatch.
		for (var _sw : swatches) {
			return _sw.鑨;
		}
		return getDefaultAccents(ctx, false).first;
	}

	/**
	 * Mirrors pickFallbackAccent with a different target order. It prefers a swatch whose 攭 is not
	 * light, and returns the raw light accent only when no target gives a swatch.
	 */
	public static int pickAccentColor(Context ctx, Palette cp) {
		final var swatches = new ArrayList<Palette.Swatch>();
		Palette.Swatch sw;

		sw = cp.getSwatchForTarget(Target.孍);
		if (null != sw) {
			swatches.add(sw);
		}
		sw = cp.getSwatchForTarget(Target.攭);
		if (null != sw) {
			swatches.add(sw);
		}
		sw = cp.getSwatchForTarget(Target.ت);
		if (null != sw) {
			swatches.add(sw);
		}

		for (var _sw : swatches) {
			_sw.躚();
			if (!CommonUtils.isLightColor(_sw.攭)) {
				return _sw.鑨;
			}
		}

		for (var _sw : swatches) {
			_sw.躚();
			if (CommonUtils.isLightColor(_sw.攭)) {
				return _sw.鑨;
			}
		}

		// Last resort: first available swatch.
		for (var _sw : swatches) {
			return _sw.鑨;
		}
		return getDefaultAccents(ctx, false).second;
	}

	/**
	 * Keyed by package name; the shown code only ever adds entries and never removes them.
	 */
	public static final SimpleArrayMap<String, Pair<Integer, Integer>>
		darkAccentCache = new SimpleArrayMap<>();
	public static final SimpleArrayMap<String, Pair<Integer, Integer>>
		lightAccentCache = new SimpleArrayMap<>();

	/**
	 * 探测是否含导出的 activities 个体。
	 */
	public static boolean hasExportedActivity(PackageManager pm, String packageName) {
		// Any failure, including a missing package, is reported as having no exported activity.
		try {
			final var localHasExportedActivity = pm.getPackageInfo(packageName,
				PackageManager.GET_ACTIVITIES);
			if (null != localHasExportedActivity &&
				null != localHasExportedActivity.activities) {
				for (var ai : localHasExportedActivity.activities) {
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
	 * 探测是否系统安装组件
	 */
	public static boolean isInstalled(PackageManager pm, String packageName) {
		// Any lookup failure counts as not installed, not only a missing package.
		if (packageName == null) {
			return false;
		}
		try {
			pm.getPackageInfo(packageName, 0);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 探测是否桌面 (home) 应用
	 */
	public static boolean isLauncherApp(PackageManager pm, String packageName) {
		// True when the package has at least one activity resolving ACTION_MAIN with
		// CATEGORY_HOME; exceptions give false.
		try {
			var localIntent = new Intent(Intent.ACTION_MAIN);
			localIntent.addCategory(Intent.CATEGORY_HOME);
			localIntent.setPackage(packageName);
			var apps = pm.queryIntentActivities(localIntent, 0);
			if (null != apps && apps.size() > 0) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static Uri getIconUri(Context g, PackageManager pm, String packageName) {
		Uri uri = null;
		try {
			final var ai = pm.getApplicationInfo(packageName, 0);
			// An icon id of 0 means the app declares no icon, so the fallback below is used.
			if (ai.icon != 0) {
				uri = Uri.parse("android.resource://" + packageName + "/" + ai.icon);
			}
		} catch (PackageManager.NameNotFoundException nnfe) {
		}
		// Falls back to a fixed drawable resource id inside this app's own package.
		if (null == uri) {
			uri = Uri.parse("android.resource://" + g.getPackageName() +
				"/2131231072");
		}
		return uri;
	}
}
