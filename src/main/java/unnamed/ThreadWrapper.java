/*
 * TaskEventLoop whose getThread returns the thread it was given at construction.
 */
package unnamed;

public final class ThreadWrapper extends TaskEventLoop {
    public final Thread thread;

    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }
}
