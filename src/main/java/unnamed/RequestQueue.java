/*
 * Groups a dispatcher, a callback, a lock object, a running flag and a pending history built on a
 * 16-slot PendingEntry array; it defines no behaviour.
 */
package unnamed;

public final class RequestQueue {

    public final RequestDispatcher dispatcher;
    public final DispatchLambda2 callback;
    public final ObjectVector pending;
    public final Object lock;
    public boolean running;

    public RequestQueue(RequestDispatcher dispatcher, DispatchLambda2 callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.lock = new Object();
        this.pending = new ObjectVector(new PendingEntry[16]);
    }

    /** The resolver callback of a queue built with a one-capture lambda (LambdaDispatcher2 kind 2), else null. */
    public kotlin.jvm.functions.Function1 resolver;

    /** LambdaDispatcher2 kind 2's queue: its callback is a one-capture lambda rather than a DispatchLambda2. */
    public RequestQueue(RequestDispatcher dispatcher, kotlin.jvm.functions.Function1 resolver) {
        this(dispatcher, (DispatchLambda2) null);
        this.resolver = resolver;
    }
}
