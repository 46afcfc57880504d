/*
 * A start that BackgroundTaskCoroutine kind 6 runs from a coroutine: launch runs the launcher's own body.
 * Nothing in the build makes one (the kind has no caller), so only this shape is known.
 */
package unnamed;

public abstract class ProcessLauncher {
    /** The work this launcher starts. */
    protected abstract void start();

    public static void launch(ProcessLauncher launcher) {
        launcher.start();
    }
}
