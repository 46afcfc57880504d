/*
 * Weak reference entry that stores a precomputed hash, so the hash stays available after the
 * referent is cleared, and registers with a queue so cleared entries can be found.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class HashedWeakReference extends WeakReference implements HashedEntry {
    public final int hash;

    public HashedWeakReference(final ReferenceQueue referenceQueue, final Object o, final int hash) {
        super(o, referenceQueue);
        this.hash = hash;
    }

    @Override // unnamed.HashedEntry
    public final Object getKey() {
        return this.get();
    }

    @Override // unnamed.HashedEntry
    public final int getHash() {
        return this.hash;
    }

    @Override // unnamed.HashedEntry
    public HashedEntry getNext() {
        // Base entries have no successor; subclasses may override this non-final method.
        return null;
    }
}
