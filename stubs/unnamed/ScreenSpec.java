/*
 * Stand-in for material3-window-size-class's WindowWidthSizeClass ordering as the copied
 * DisplayUtils.orientationFlags compares it: COMPACT < LANDSCAPE (the medium width) < EXPANDED.
 */
package unnamed;

public enum ScreenSpec {
    COMPACT,
    LANDSCAPE,
    EXPANDED
}
