/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.ArcTo, an elliptical arc with radii rx/ry, the x-axis rotation in degrees, the
 * large-arc and sweep flags and the absolute end point.
 */
package unnamed;

public final class ArcCommand extends BitFlags {
    public final float rx;
    public final float ry;
    public final float rotation;
    public final boolean largeArc;
    public final boolean sweep;
    public final float x;
    public final float y;

    public ArcCommand(float rx, float ry, float rotation, boolean largeArc, boolean sweep, float x, float y) {
        super(3);
        this.rx = rx;
        this.ry = ry;
        this.rotation = rotation;
        this.largeArc = largeArc;
        this.sweep = sweep;
        this.x = x;
        this.y = y;
    }
}
