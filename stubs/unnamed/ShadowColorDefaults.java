/*
 * Stand-in for Compose's DefaultShadowColor (Color.Black) as the copied graphicsLayer defaults
 * (TreeVisitors.applyDefaults) read it: the packed Color value.
 */
package unnamed;

public final class ShadowColorDefaults {
    public static final long DEFAULT = 0xFF00000000000000L;

    private ShadowColorDefaults() {
    }
}
