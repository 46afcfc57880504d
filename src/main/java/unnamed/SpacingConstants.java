/*
 * Shared padding and row height constants.
 */
package unnamed;

public abstract class SpacingConstants {
    public static final Padding LARGE_PADDING = new Padding(24f, 8f, 24f, 8f);
    public static final Padding SMALL_PADDING = new Padding(12f, 8f, 12f, 8f);
    public static final float ITEM_HEIGHT;

    static {
        // Both comparisons are on constants that hold, so the check passes and ITEM_HEIGHT is
        // always 58.
        if (!((8.0f >= 0.0f) & (8.0f >= 0.0f))) {
            Checks.throwIllegalArgument("Padding must be non-negative");
        }
        ITEM_HEIGHT = 58f;
    }
}
