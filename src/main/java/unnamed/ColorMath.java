/*
 * Colours of the charts, taken from the window's theme: the background the axis blends into, the
 * highlight of the selected bar, the cursor marker, the goal line and the theme's main colour, and
 * colour arithmetic on them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public final class ColorMath {
	private ColorMath() {
	}

	/** A colour attribute of the context's theme, or fallback when the theme has none. */
	public static int themeAttrColor(Context context, int attr, int fallback) {
		TypedValue value = new TypedValue();
		if (context.getTheme().resolveAttribute(attr, value, true)) {
			if (value.resourceId != 0 && value.type < TypedValue.TYPE_FIRST_COLOR_INT) {
				return context.getColor(value.resourceId);
			}
			if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
				return value.data;
			}
		}
		return fallback;
	}

	/** The window background colour of the theme. */
	public static int getBackgroundColor(Context context) {
		return themeAttrColor(context, android.R.attr.colorBackground, Color.BLACK);
	}

	/** The theme's accent colour (also the selected, highlighted bar). */
	public static int getAccentColor(Context context) {
		return themeAttrColor(context, androidx.appcompat.R.attr.colorAccent, Color.rgb(0xFF, 0x98, 0x00));
	}

	/** The colour of the cursor marker: the theme's primary colour. */
	public static int markerColor(Context context) {
		return themeColor(context);
	}

	/** The colour of the goal (limit) line: the theme's error colour. */
	public static int getGoalColor(Context context) {
		return themeAttrColor(context, android.R.attr.colorError, Color.rgb(0xF4, 0x43, 0x36));
	}

	/** The theme's primary colour. */
	public static int themeColor(Context context) {
		return themeAttrColor(context, androidx.appcompat.R.attr.colorPrimary, Color.rgb(0x21, 0x96, 0xF3));
	}

	/** The colour with its alpha multiplied by fraction (0 transparent .. 1 unchanged). */
	public static int withAlpha(int color, float fraction) {
		int alpha = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, fraction)));
		return (color & 0x00FFFFFF) | (alpha << 24);
	}

	/** The colour with its HSL lightness multiplied by factor (0.7 = 30% darker). */
	public static int adjustLightness(int color, float factor) {
		float[] hsl = new float[3];
		androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
		hsl[2] = Math.max(0f, Math.min(1f, hsl[2] * factor));
		return (color & 0xFF000000) | (androidx.core.graphics.ColorUtils.HSLToColor(hsl) & 0x00FFFFFF);
	}
}
