/*
 * Holds a native address and a packed reference count in one volatile int, which is changed
 * atomically through both an AtomicIntegerFieldUpdater and Unsafe on the same field. The count
 * starts above the low 16 bits, so one reference is worth 65536. release and tryRetain move that
 * upper count, while retain adds 1 to the low bits. The resource counts as reclaimable once the
 * int equals getCleanedValue() and a parent is set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class RefCountedResource extends BaseResource implements Releasable {

    // Looked up by name through the updater and the field offset below
    private volatile int cleanedAndPointers$volatile;

    public final long address;

    public RefCountedResource(long address, RefCountedResource parent, int initial) {
        super(parent);

        this.address = address;
        // Example: an initial value of 1 stores 65536, and a single release then brings the int to
        // 0.
        this.cleanedAndPointers$volatile = initial << 16;
    }

    @Override
    public final boolean isReclaimable() {
        return UnsafeAccess.unsafe.getIntVolatile(this, refCntFieldOffset) == getCleanedValue() && getParent() != null;
    }

    public abstract int getCleanedValue();

    public abstract void cleanup(int refCount, CoroutineContext cc);


    public final boolean release() {
        // Only the release whose decrement lands exactly on the cleaned value returns true, so
        // just one caller sees that transition.
        return refCountUpdater.addAndGet(this, -65536) == getCleanedValue() && getParent() != null;
    }

    public final void retain() {
        if (refCountUpdater.incrementAndGet(this) == getCleanedValue()) {
            dispose();
        }
    }

    public final boolean tryRetain() {
        while (true) {
            int expect = UnsafeAccess.unsafe.getIntVolatile(this, refCntFieldOffset);

            if (expect == getCleanedValue() && getParent() != null) {
                return false;
            }

            int update = expect + 65536;

            // A failed swap rereads the int and checks it again, so a retain never lands after the
            // reclaimable state has been seen.
            if (UnsafeAccess.unsafe.compareAndSwapInt(this, refCntFieldOffset, expect, update)) {
                return true;
            }
        }
    }

    public static final AtomicIntegerFieldUpdater refCountUpdater;
    public static final long refCntFieldOffset;

    static {
        refCountUpdater = AtomicIntegerFieldUpdater.newUpdater(RefCountedResource.class, "cleanedAndPointers$volatile");

        try {
            refCntFieldOffset = UnsafeAccess.unsafe.objectFieldOffset(RefCountedResource.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (Throwable e) {
            // Wrapping the call in throw tells the compiler the block never completes normally, so
            // the final offset counts as definitely assigned.
            throw rethrow(e);
        }
    }

    // Rethrows the throwable as it is, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
