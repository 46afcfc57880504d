/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.RelativeVerticalTo, a plain segment (neither curve nor quad).
 */
package unnamed;

public final class RelativeVerticalCommand extends BitFlags {
    public final float dy;

    public RelativeVerticalCommand(float dy) {
        super(3);
        this.dy = dy;
    }
}
