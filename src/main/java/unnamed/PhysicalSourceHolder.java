/*
 * The task TaskCoroutine kind 6 hands to its TaskQueue: it holds the dispatcher the coroutine was
 * given. Nothing in the build makes a kind 6 (its only maker is the kind's own create), so what the
 * task did when the queue ran it is not known: it runs nothing of its own.
 */
package unnamed;

public final class PhysicalSourceHolder implements Runnable {
    public final Dispatcher dispatcher;

    public PhysicalSourceHolder(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
    }
}
