/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.VerticalTo, a plain segment (neither curve nor quad).
 */
package unnamed;

public final class VerticalCommand extends BitFlags {
    public final float y;

    public VerticalCommand(float y) {
        super(3);
        this.y = y;
    }
}
