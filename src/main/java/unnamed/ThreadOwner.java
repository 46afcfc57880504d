/*
 * A ThreadProvider that always returns the thread given to its constructor.
 */
package unnamed;

public final class ThreadOwner extends ThreadProvider {
    public final Thread thread;

    public ThreadOwner(Thread thread) {
        super();
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
