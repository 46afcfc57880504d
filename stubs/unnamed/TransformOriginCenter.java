/*
 * Stand-in for Compose's TransformOrigin.Center as the copied graphicsLayer defaults (TreeVisitors.applyDefaults)
 * read it: the packed pivot fractions (0.5, 0.5), x in the upper 32 bits.
 */
package unnamed;

public final class TransformOriginCenter {
    public static final long DEFAULT =
            ((long) Float.floatToRawIntBits(0.5f) << 32) | (Float.floatToRawIntBits(0.5f) & 0xffffffffL);

    private TransformOriginCenter() {
    }
}
