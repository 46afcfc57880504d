package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Wraps each runnable in a PriorityRunnable before passing it to the default thread factory. */
public final class PriorityThreadFactory implements ThreadFactory {
    @Override  // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // Every thread wraps its task in PriorityRunnable with argument 3; everything else comes
        // from the default factory.
        return Executors.defaultThreadFactory().newThread(new PriorityRunnable(3, runnable));
    }
}
