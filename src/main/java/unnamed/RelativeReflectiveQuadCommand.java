/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.RelativeReflectiveQuadTo, a quadratic curve, so a following reflective quad mirrors its control point.
 */
package unnamed;

public final class RelativeReflectiveQuadCommand extends BitFlags {
    public final float dx;
    public final float dy;

    public RelativeReflectiveQuadCommand(float dx, float dy) {
        super(1);
        this.dx = dx;
        this.dy = dy;
    }
}
