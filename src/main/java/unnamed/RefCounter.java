/*
 * Counter whose release lowers an atomic count, together with two shared tag constants for types 1
 * and 16.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class RefCounter extends ReleasableBase {
    public static final OneTag TYPE_ONE = new OneTag((byte) 1);
    public static final SixteenTag TYPE_SIXTEEN = new SixteenTag((byte) 16);
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public final void release() {
        // Each release lowers the count by one, atomically, so concurrent releases are not lost.
        this.count.decrementAndGet();
    }
}
