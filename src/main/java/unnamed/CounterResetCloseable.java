/*
 * A shared AutoCloseable whose close() sets the static counter back to zero for every user.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterResetCloseable implements AutoCloseable {

    public static final CounterResetCloseable instance = new CounterResetCloseable();
    public static final AtomicInteger counter = new AtomicInteger(0);

    @Override
    public final void close() {
        counter.set(0);
    }
}
