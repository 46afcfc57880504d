/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.RelativeMoveTo, a plain segment (neither curve nor quad).
 */
package unnamed;

public final class RelativeMoveCommand extends BitFlags {
    public final float dx;
    public final float dy;

    public RelativeMoveCommand(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }
}
