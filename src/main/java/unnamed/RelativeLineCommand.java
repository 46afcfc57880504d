/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.RelativeLineTo, a plain segment (neither curve nor quad).
 */
package unnamed;

public final class RelativeLineCommand extends BitFlags {
    public final float dx;
    public final float dy;

    public RelativeLineCommand(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }
}
