/*
 * Stands in for the fields of Guava's AbstractFuture that its atomic helper (ComposeUiHelper's
 * SafeAtomicHelper copy) swaps through field updaters: the result value, the listener stack and the
 * waiter stack (AtomicUpdaters names them).
 */
package unnamed;

public abstract class FutureBase {
    public volatile Object value;
    public volatile ListenerNode listeners;
    public volatile WaiterNode waiters;
}
