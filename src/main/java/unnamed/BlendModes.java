/*
 * Compose BlendMode values as their unboxed ints (BlendMode is a value class, so the decompiled Java
 * holds the int): DEFAULT = BlendMode.SrcOver (3), the default blend mode of vector icon paths
 * (DailySummaryContentLambda's icon builders).
 */
package unnamed;

public final class BlendModes {
    /** BlendMode.SrcOver. */
    public static final int DEFAULT = 3;

    private BlendModes() {
    }
}
