/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.QuadTo, a quadratic curve, so a following reflective quad mirrors its control point.
 */
package unnamed;

public final class QuadCommand extends BitFlags {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public QuadCommand(float x1, float y1, float x2, float y2) {
        super(1);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
