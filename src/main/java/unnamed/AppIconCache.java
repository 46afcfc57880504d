/*
 * Colours and icons of the app's windows taken from their theme: the status bar colour of the theme
 * (colorPrimaryDark), used for the status bar of edge-to-edge windows and action modes, and the
 * home indicator of the drawer windows.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class AppIconCache {
	private AppIconCache() {
	}

	/** The theme's colorPrimaryDark, or 0 when the theme has none. */
	public static int getIconColor(Context context) {
		TypedValue value = new TypedValue();
		if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true)
			&& value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
			return value.data;
		}
		return 0;
	}

	/** Where the icon of an app is kept once saved (so it can be shown after the app is gone): files/<package>.png. */
	public static java.io.File iconFile(Context context, String packageName) {
		return new java.io.File(context.getFilesDir(), packageName + ".png");
	}

	/** The saved icon of the package, or null when none was saved or it cannot be read. */
	public static android.graphics.drawable.BitmapDrawable loadCachedIcon(Context context, String packageName) {
		java.io.File file = iconFile(context, packageName);
		if (!file.isFile()) {
			return null;
		}
		android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getPath());
		return bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * Saves the current icon of an installed app as files/<package>.png (see iconFile), so it can
	 * still be shown once the app is uninstalled. Returns false when the icon cannot be drawn or
	 * written.
	 */
	public static boolean save(Context context, String packageName, android.content.pm.ApplicationInfo info) {
		try {
			android.graphics.drawable.Drawable icon = info.loadIcon(context.getPackageManager());
			int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 96;
			int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 96;
			android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
			android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
			icon.setBounds(0, 0, w, h);
			icon.draw(canvas);
			try (java.io.OutputStream out = new java.io.BufferedOutputStream(new java.io.FileOutputStream(iconFile(context, packageName)))) {
				return bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				bitmap.recycle();
			}
		} catch (Exception e) {
			return false;
		}
	}

	/** Deletes the saved icon of the package (an app that is no longer installed). */
	public static boolean remove(Context context, String packageName) {
		return iconFile(context, packageName).delete();
	}

	/** The home (up) indicator of the drawer windows: the drawer "hamburger" arrow icon. */
	public static android.graphics.drawable.Drawable getHomeIcon(Context context) {
		return new androidx.appcompat.graphics.drawable.DrawerArrowDrawable(context);
	}

    /** kotlinx's CancellationException(message, cause). */
    public static java.util.concurrent.CancellationException createCancellationException(String message, Throwable cause) {
        return kotlinx.coroutines.ExceptionsKt.CancellationException(message, cause);
    }

	/**
	 * Column width in pixels of the app grids (app lists, uninstalled apps, install and usage logs)
	 * for their layout mode, as UsageDb.setGridColumns takes it: the grid pages' column width dimens,
	 * read as PaddingUtils.getSpacingDimension reads them (mode 2 is the two-column list).
	 */
	public static int getIconSize(Context context, int mode) {
		return PaddingUtils.getSpacingDimension((androidx.fragment.app.FragmentActivity) context, mode);
	}

	/** getIconSize under the names the other grid pages call it by. */
	public static int getColumnCount(Context context, int mode) {
		return getIconSize(context, mode);
	}

	public static int computeColumnCount(Context context, int mode) {
		return getIconSize(context, mode);
	}

	public static int getIconForMode(Context context, int mode) {
		return getIconSize(context, mode);
	}

    /**
     * kotlinx-json's switchMode for StreamingEncoder's copy of the streaming encoder: a list kind
     * (ChoiceOption.SECOND, StructureKind.LIST) opens '[', a map kind (THIRD) a map object, every
     * other kind an object.
     */
    public static kotlinx.serialization.json.internal.WriteMode modeFor(JsonCodec json, MemberSignature desc) {
        EventLogHelper kind = desc.getOwner();
        if (kind == ChoiceOption.SECOND) {
            return kotlinx.serialization.json.internal.WriteMode.LIST;
        }
        if (kind == ChoiceOption.THIRD) {
            return kotlinx.serialization.json.internal.WriteMode.MAP;
        }
        return kotlinx.serialization.json.internal.WriteMode.OBJ;
    }
}
