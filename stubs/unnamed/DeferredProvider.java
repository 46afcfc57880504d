/*
 * Stand-in for Firebase components' package-private OptionalProvider (a provider for an optional
 * dependency that may be supplied later): delegate starts as EMPTY (yields null) until set, and the
 * handler waits for the provider (TaskRunnable kind 8 is OptionalProvider.set: it swaps both under
 * the provider's lock and hands the new delegate to the handler).
 */
package unnamed;

public final class DeferredProvider {
    /** The no-op handler of an unset provider (OptionalProvider.NOOP_HANDLER). */
    public static final ViewHandler UNSET_INIT = new ViewHandler() {
    };
    /** The delegate of a provider nothing has supplied yet: get() answers null (EMPTY_PROVIDER). */
    public static final Delegate EMPTY = () -> null;
    public static final Delegate UNSET_PROVIDER = EMPTY;

    public ViewHandler handler;
    public volatile Delegate delegate;

    public DeferredProvider(ViewHandler handler, Delegate delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }
}
