/*
 * Vector path defaults: FILL_TYPE = PathFillType.NonZero (a value class: its int).
 */
package unnamed;

public final class PathDefaults {
    public static final int FILL_TYPE = 0;

    private PathDefaults() {
    }
}
