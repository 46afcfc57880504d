/*
 * Stand-in for the copied Material 3 theme's constant holder as Values reads it: DEFAULT is the
 * default-arguments mask (0: every theme part given).
 */
package unnamed;

public final class ThemeConstants {
    public static final int DEFAULT = 0;

    private ThemeConstants() {
    }
}
