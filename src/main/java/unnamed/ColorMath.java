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
    /** Two floats in one long: a's bits high, b's low (Compose packFloats; TaggedValue2's velocity pair). */
    public static long pack(float a, float b) {
        return (((long) Float.floatToRawIntBits(a)) << 32) | (Float.floatToRawIntBits(b) & 0xFFFFFFFFL);
    }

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

	/*
	 * androidx core's (package-private) CamUtils pieces that AppUtils' tone search uses: the sRGB to
	 * XYZ matrix, a channel linearized to 0..100, and the gray sRGB colour of an L* tone.
	 */
	public static final float[][] SRGB_TO_XYZ = {
			{0.41233895f, 0.35762064f, 0.18051042f},
			{0.2126f, 0.7152f, 0.0722f},
			{0.01932141f, 0.11916382f, 0.95034478f}};

	public static float linearized(int rgbComponent) {
		float normalized = rgbComponent / 255.0f;
		if (normalized <= 0.04045f) {
			return normalized / 12.92f * 100.0f;
		}
		return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
	}

	public static int colorFromLstar(float lstar) {
		if (lstar < 1.0f) {
			return 0xff000000;
		} else if (lstar > 99.0f) {
			return 0xffffffff;
		}
		float fy = (lstar + 16.0f) / 116.0f;
		float kappa = 24389.0f / 27.0f;
		float epsilon = 216.0f / 24389.0f;
		float yT = lstar > 8.0f ? fy * fy * fy : lstar / kappa;
		boolean cubeExceedsEpsilon = fy * fy * fy > epsilon;
		float xzT = cubeExceedsEpsilon ? fy * fy * fy : lstar / kappa;
		return androidx.core.graphics.ColorUtils.XYZToColor(xzT * 95.047f, yT * 100.0f, xzT * 108.883f);
	}
}
