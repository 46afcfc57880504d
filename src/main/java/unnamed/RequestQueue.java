/*
 * Groups a dispatcher, a callback, a lock object, a running flag and a pending history built on a
 * 16-slot PendingEntry array; it defines no behaviour.
 */
package unnamed;

public final class RequestQueue {

    public final RequestDispatcher dispatcher;
    public final DispatchLambda2 callback;
    public final HistoryEntry pending;
    public final Object lock;
    public boolean running;

    public RequestQueue(RequestDispatcher dispatcher, DispatchLambda2 callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.lock = new Object();
        this.pending = new HistoryEntry(new PendingEntry[16]);
    }
}
