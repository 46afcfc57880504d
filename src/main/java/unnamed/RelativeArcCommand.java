/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.RelativeArcTo, an elliptical arc with radii rx/ry, the x-axis rotation in degrees, the
 * large-arc and sweep flags and the relative end point.
 */
package unnamed;

public final class RelativeArcCommand extends BitFlags {
    public final float rx;
    public final float ry;
    public final float rotation;
    public final boolean largeArc;
    public final boolean sweep;
    public final float dx;
    public final float dy;

    public RelativeArcCommand(float rx, float ry, float rotation, boolean largeArc, boolean sweep, float dx, float dy) {
        super(3);
        this.rx = rx;
        this.ry = ry;
        this.rotation = rotation;
        this.largeArc = largeArc;
        this.sweep = sweep;
        this.dx = dx;
        this.dy = dy;
    }
}
