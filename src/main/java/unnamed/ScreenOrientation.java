/*
 * Orientation values, including UNKNOWN and SQUARE besides landscape and portrait.
 */
package unnamed;

public enum ScreenOrientation {
    UNKNOWN,
    ANY,
    LANDSCAPE,
    PORTRAIT,
    SQUARE
}
