/*
 * R8 marker interface that Dispatcher (and other R8-merged callback classes) implements; get() is the one call some implementers serve.
 */
package unnamed;

public interface ProxyHolder {
    /** The held value; implementers with a value role (Dispatcher, ProxyDispatcher2, AuthCallStep) override it. */
    default Object get() {
        throw new UnsupportedOperationException("no value role");
    }

    /** The Context role (Dispatcher's TransportCreationContext-backed one); implementers without it refuse. */
    default android.content.Context getContext() {
        throw new UnsupportedOperationException("no context role");
    }

    /** The skip check some merged callbacks answer; false (skip nothing) by default. */
    default boolean shouldSkip() {
        return false;
    }
}
