/*
 * Stand-in for the Firebase remote-config key monitor TaggedValue2.processCandidates checks: enabled
 * flag, pending state, its display checker and clear counter; DEFAULT is the shared (empty) table.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class Monitor {
    public static final LogBuffer DEFAULT = new LogBuffer();

    public boolean enabled;
    public Pending pending;
    public Checker checker;
    public final Counter clearCount = new Counter();

    public interface Checker {
        boolean check();
    }

    public static final class Counter {
        public final Object value = new AtomicInteger();
    }
}
