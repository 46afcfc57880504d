/*
 * Function reference to Bounds.processResultSelectReceive with arity 3, kept as one shared
 * INSTANCE.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SelectReceiveFunction extends ReflectedProperty implements SuspendFunction3 {
    public static final SelectReceiveFunction INSTANCE = new SelectReceiveFunction(3, Bounds.class, "processResultSelectReceive",
            "processResultSelectReceive(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    public SelectReceiveFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * obj2 is ignored. Any value other than CLOSED_MARKER is returned as is, while the marker
     * throws the close exception of the Bounds in obj. The catch rethrows every throwable
     * unchanged, so checked exceptions escape undeclared. A non-Bounds obj fails the cast.
     */
    @Override // unnamed.SuspendFunction3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        try {
            Bounds bounds = (Bounds) obj;
            AtomicLongFieldUpdater atomicLongFieldUpdater = Bounds.COUNTER_UPDATER;
            if (obj3 != ChannelSymbols.CLOSED_MARKER) {
                return obj3;
            }
            throw bounds.getCloseException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
