/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.MoveTo, a plain segment (neither curve nor quad).
 */
package unnamed;

public final class MoveCommand extends BitFlags {
    public final float x;
    public final float y;

    public MoveCommand(float x, float y) {
        super(3);
        this.x = x;
        this.y = y;
    }
}
