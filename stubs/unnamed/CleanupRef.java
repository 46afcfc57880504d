/*
 * Stand-in for a phantom reference that TaggedRunnable kind 16 (a reference-queue cleaner) clears:
 * registry = the live set it belongs to; the cleaner clears it only when it is still in that set.
 */
package unnamed;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupRef extends PhantomReference<Object> {
    public final Set<CleanupRef> registry;

    public CleanupRef(Object referent, ReferenceQueue<Object> queue, Set<CleanupRef> registry) {
        super(referent, queue);
        this.registry = registry;
        registry.add(this);
    }
}
