/*
 * Mutable usage record whose instances can be recycled through a thread-safe pool holding at most
 * four.
 */
package unnamed;

import androidx.core.util.Pools;

public final class UsageRecord2 {

    // Shared instance pool
    public static final Pools.SynchronizedPool POOL = new Pools.SynchronizedPool<>(4);

    // Instance fields
    public String category;
    public String label;
    public long timestamp;
    public String packageName;

    public UsageRecord2() {
    }
}
