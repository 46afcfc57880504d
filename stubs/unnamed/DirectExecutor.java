/*
 * Stand-in for Guava's package-private DirectExecutor (public form: MoreExecutors.directExecutor()):
 * runs each task at once on the calling thread (UserUnlockUtils' future listener, ComponentHolder2's
 * location listener holder).
 */
package unnamed;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }

    @Override
    public String toString() {
        return "MoreExecutors.directExecutor()";
    }
}
