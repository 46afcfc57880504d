/*
 * Packed Compose Color values (Color is a value class: a long): Color.Unspecified, Color.Black
 * (the default fill of a vector path) and Color.copy(alpha).
 */
package unnamed;

public final class ColorValues {
    /** Color.Unspecified. */
    public static final long UNSPECIFIED = 0x10L;
    /** Color.Black. */
    public static final long DEFAULT_COLOR = 0xFF000000L << 32;

    private ColorValues() {
    }

    /** color.copy(alpha = alpha). */
    public static long withAlpha(float alpha, long color) {
        return ComposeBridge.colorWithAlpha(alpha, color);
    }
}
