package unnamed;

/*
 * A colour as Compose packs it in one long (the boxed form of androidx.compose.ui.graphics.Color, whose own box
 * Java can't build), with the Color companion's constants and the packed-colour helpers (alpha/red/green/blue,
 * copy with another alpha, toString) the callers use. sRGB colours hold ARGB in the top 32 bits and colour-space
 * id 0 in the low 6 bits; other spaces hold half-float r/g/b, a 10-bit alpha and the space id.
 * Also carries the CAM16 default viewing constants (D65 white point, cone matrix) and class-init markers.
 */
public final class ColorConstants {
    /** Color.Unspecified: 0f, 0f, 0f, 0f in the Unspecified colour space (id 16). */
    public static final long UNSPECIFIED = 0x10L;
    /** Color.Black, the fill of the material icons. */
    public static final long DEFAULT_COLOR = 0xFF000000_00000000L;
    public static final long black = DEFAULT_COLOR;
    /** The indication tint base: black, drawn at 0.3 (focused) or 0.1 (pressed/hovered) alpha. */
    public static final long baseColor = DEFAULT_COLOR;
    /** Color.Transparent: clears a surface before drawing. */
    public static final long BASE = 0L;
    /** Zero packed value (the start value of a transition spec). */
    public static final long duration = 0L;
    /** Color.Gray and Color.Transparent, the fixed slots of the settings text-field colours (LambdaHolder). */
    public static final long colorA = 0xFF888888_00000000L;
    public static final long colorB = 0L;
    /**
     * MultiLambda kind 19's two swatches, drawn start then end (nothing constructs that kind): the ends of the app's
     * black-to-transparent shade, as UsageHeatmapRenderer's cell gradient runs.
     */
    public static final long START = DEFAULT_COLOR;
    public static final long END = BASE;
    /** Class-init markers read by the decompiled code ($stable fields); no meaning of their own. */
    public static final int DEFAULT = 0;
    public static final int stable = 0;
    public static final int initToken = 0;
    public static final int MARKER = 0;
    /** D65 white point in XYZ (Y = 100). */
    public static final float[] WHITE_POINT = {95.047f, 100.0f, 108.883f};
    /** CAM16 XYZ-to-cone matrix. */
    public static final float[][] CONE_MATRIX = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    public final long value;

    public ColorConstants(long value) {
        this.value = value;
    }

    private static boolean isSrgb(long color) {
        return (color & 0x3fL) == 0L;
    }

    public static float alpha(long color) {
        if (isSrgb(color)) {
            return ((color >>> 56) & 0xffL) / 255.0f;
        }
        return ((color >>> 6) & 0x3ffL) / 1023.0f;
    }

    public static float red(long color) {
        if (isSrgb(color)) {
            return ((color >>> 48) & 0xffL) / 255.0f;
        }
        return android.util.Half.toFloat((short) ((color >>> 48) & 0xffffL));
    }

    public static float green(long color) {
        if (isSrgb(color)) {
            return ((color >>> 40) & 0xffL) / 255.0f;
        }
        return android.util.Half.toFloat((short) ((color >>> 32) & 0xffffL));
    }

    public static float blue(long color) {
        if (isSrgb(color)) {
            return ((color >>> 32) & 0xffL) / 255.0f;
        }
        return android.util.Half.toFloat((short) ((color >>> 16) & 0xffffL));
    }

    /** Color.copy(alpha = alpha): the same colour with another alpha (clamped to 0..1). */
    public static long withAlpha(float alpha, long color) {
        float a = Math.max(0.0f, Math.min(1.0f, alpha));
        if (isSrgb(color)) {
            long a8 = (long) (a * 255.0f + 0.5f) & 0xffL;
            return (a8 << 56) | (color & 0x00ffffff_ffffffffL);
        }
        long a10 = (long) (a * 1023.0f + 0.5f) & 0x3ffL;
        return (color & ~(0x3ffL << 6)) | (a10 << 6);
    }

    /** The same as withAlpha, under the name some callers use. */
    public static long alpha(float alpha, long color) {
        return withAlpha(alpha, color);
    }

    /** Color.toString: "Color(r, g, b, a, space)". */
    public static String describe(long color) {
        String space = isSrgb(color) ? "sRGB IEC61966-2.1" : "ColorSpace#" + (color & 0x3fL);
        return "Color(" + red(color) + ", " + green(color) + ", " + blue(color) + ", " + alpha(color) + ", " + space + ")";
    }

    /** Color.copy(alpha = alpha), as the settings colours name it. */
    public static long blend(float alpha, long color) {
        return withAlpha(alpha, color);
    }

    /** Color.toString, under the names the copied toString methods use. */
    public static String toColorString(long color) {
        return describe(color);
    }

    public static String toDisplayString(long color) {
        return describe(color);
    }

    public static String toHex(long color) {
        return describe(color);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorConstants && ((ColorConstants) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return describe(value);
    }
}
