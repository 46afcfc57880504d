/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.ReflectiveQuadTo, a quadratic curve, so a following reflective quad mirrors its control point.
 */
package unnamed;

public final class ReflectiveQuadCommand extends BitFlags {
    public final float x;
    public final float y;

    public ReflectiveQuadCommand(float x, float y) {
        super(1);
        this.x = x;
        this.y = y;
    }
}
