/*
 * One path command of the copied Compose PathParser (CrashReporter2.buildPath): Compose's
 * PathNode.Close, a plain segment (neither curve nor quad).
 */
package unnamed;

public final class CloseCommand extends BitFlags {
    public static final CloseCommand INSTANCE = new CloseCommand();

    private CloseCommand() {
        super(3);
    }
}
