/*
 * A parsed point (x, y) already multiplied by the animation scale (AlignmentKind.readPointF).
 */
package unnamed;

public final class ScaleValue {
    public final float x;
    public final float y;

    public ScaleValue(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
