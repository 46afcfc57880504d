/*
 * Gives each thread one lazily created ThreadBoundWrapper bound to that thread, cached in a static
 * ThreadLocal so that later calls on the same thread return the same object.
 */
package unnamed;

public abstract class ThreadScopedInstance {

    public static final ThreadLocal threadLocal = new ThreadLocal<>();

    public static ThreadWrapper forCurrentThread() {
        ThreadLocal threadLocal = ThreadScopedInstance.threadLocal;
        ThreadWrapper threadWrapper = (ThreadWrapper) threadLocal.get();
        if (threadWrapper != null) {
            return threadWrapper;
        }
        ThreadWrapper threadWrapper2 = new ThreadBoundWrapper(Thread.currentThread());
        threadLocal.set(threadWrapper2);
        return threadWrapper2;
    }
}
