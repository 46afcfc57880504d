/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.RelativeHorizontalTo, a plain segment (neither curve nor quad).
 */
package unnamed;

public final class RelativeHorizontalCommand extends BitFlags {
    public final float dx;

    public RelativeHorizontalCommand(float dx) {
        super(3);
        this.dx = dx;
    }
}
