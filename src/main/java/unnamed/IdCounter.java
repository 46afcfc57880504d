/*
 * Holds one process-wide AtomicInteger for handing out ids without locking; it starts at 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdCounter {
    public static final AtomicInteger nextId = new AtomicInteger();
}
