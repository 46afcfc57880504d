/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.HorizontalTo, a plain segment (neither curve nor quad).
 */
package unnamed;

public final class HorizontalCommand extends BitFlags {
    public final float x;

    public HorizontalCommand(float x) {
        super(3);
        this.x = x;
    }
}
