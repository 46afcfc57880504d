/*
 * Color helpers: toHexColor renders a color int as "#RRGGBB" (alpha dropped), the form the HTML
 * report templates' style attributes take; isLightColor tells light colors (dark icons go on
 * them) from dark ones.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

import java.util.Locale;

public final class PackedSizeUtils {
    private PackedSizeUtils() {
    }

    public static String toHexColor(int color) {
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }

    public static boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    /**
     * The color with its alpha replaced (AppUtils.setAlpha); the notification code compares the
     * opaque form against -1 (white) to decide whether a background color may colorize.
     */
    public static int indexOfColor(int color, int alpha) {
        return AppUtils.setAlpha(color, alpha);
    }

    /** A packed IntSize (width in the high, height in the low 32 bits) as a packed float Size (IntSize.toSize). */
    public static long unpackSize(long packed) {
        return WidgetSize.pack((int) (packed >> 32), (int) packed);
    }

    /** IntSize.toSize: a packed int size (width high, height low) as a packed float Size. */
    /** IntSize -> Size (packed float width/height), the conversion toOrigin makes (ProtoReader.findPlacement). */
    public static long pack(long intSize) {
        return toOrigin(intSize);
    }

    /** IntSize.toSize as DispatchLambda2 kind 20 (Compose's DerivedSize.fromPxSize) calls it. */
    public static long unpack(long intSize) {
        return toOrigin(intSize);
    }

    public static long toOrigin(long intSize) {
        long width = Float.floatToRawIntBits((float) (int) (intSize >> 32));
        long height = Float.floatToRawIntBits((float) (int) intSize);
        return (width << 32) | (height & 0xFFFFFFFFL);
    }
}
