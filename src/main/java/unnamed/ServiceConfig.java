/*
 * Immutable holder pairing a ValueSerializer, a factory function and a CloseBlock, with a static
 * LinkedHashSet and lock object shared by all instances.
 */
package unnamed;

import java.util.LinkedHashSet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class ServiceConfig {
    public static final LinkedHashSet registry = new LinkedHashSet();
    public static final Object lock = new Object();

    public final ValueSerializer transport;
    public final Function1 factory;
    public final Function0 listener;

    public ServiceConfig(ValueSerializer transport, Function1 factory, Function0 listener) {
        this.transport = transport;
        this.factory = factory;
        this.listener = listener;
    }

    public ServiceConfig(ValueSerializer transport, Function0 listener) {
        // Without an explicit factory, a LambdaDispatcher built with byte 6 is used.
        this(transport, new LambdaDispatcher((byte) 6), listener);
    }
}
