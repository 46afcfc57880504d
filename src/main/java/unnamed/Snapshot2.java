/*
 * Base snapshot that keeps an id and an id set and, while it lives, holds a pin in the shared
 * pinning table. The constructor pins the lowest id held in the set, or the snapshot's own id if
 * the set holds none, and keeps the table handle in index. releasePinned frees the handle once.
 * enter makes this the thread's current snapshot and returns the previous one. applyAndDispose
 * removes the id from the open snapshots and releases the pin under the global lock. Subclasses
 * supply nesting, commit and the modified set.
 */
package unnamed;

public abstract class Snapshot2 {
    public boolean disposed;
    public int index;
    public long id;
    public IdBitSet stateRecord;

    public Snapshot2(long snapshotId, IdBitSet stateRecord) {
        int handle;
        this.stateRecord = stateRecord;
        this.id = snapshotId;
        EmptyLambda emptyLambda = SnapshotGlobals.emptyLambda;
        // Id 0 gets no pin and index -1, so releasePinned does nothing for it.
        if (snapshotId != 0) {
            // Pin the lowest id of the set
            IdBitSet readObserver = getReadObserver();
            long lowerBound = readObserver.lowerBound;
            long[] belowBound = readObserver.belowBound;
            // Takes the first belowBound entry if there is one. Otherwise it takes the lowest set
            // bit of lowerBits plus lowerBound, else the lowest set bit of upperBits plus
            // lowerBound + 64. For example, lowerBound 128, lowerBits 0 and upperBits 0b100 give
            // 128 + 64 + 2 = 194.
            if (belowBound != null) {
                snapshotId = belowBound[0];
            } else {
                long lowerBits = readObserver.lowerBits;
                if (lowerBits != 0) {
                    snapshotId = Long.numberOfTrailingZeros(lowerBits) + lowerBound;
                } else {
                    long upperBits = readObserver.upperBits;
                    if (upperBits != 0) {
                        snapshotId = lowerBound + 64 + Long.numberOfTrailingZeros(upperBits);
                    }
                }
            }
            // The table is changed under SnapshotGlobals.lock, the same lock that applyAndDispose
            // holds while releasing.
            synchronized (SnapshotGlobals.lock) {
                handle = SnapshotGlobals.pinningTable.add(snapshotId);
            }
        } else {
            handle = -1;
        }
        this.index = handle;
    }

    public static void unregisterSnapshot(Snapshot2 snapshot) {
        PrefsEditor current = SnapshotGlobals.threadSnapshot;
        current.set(snapshot);
    }

    public void dispose() {
        releasePinned();
    }

    public void apply() {
        // Replaces the shared open set with a copy that lacks this snapshot's id.
        SnapshotGlobals.openSnapshots = SnapshotGlobals.openSnapshots.without(getId());
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public IdBitSet getReadObserver() {
        return this.stateRecord;
    }

    public int getWriteCount() {
        return 0;
    }

    public abstract Snapshot2 createNested(fvb readObserver);

    public abstract void commit();

    public abstract fvb getModifiedSet();

    public void checkWritable(PathProvider stateObject) {
        EmptyLambda emptyLambda = SnapshotGlobals.emptyLambda;
        // The base version always throws; a subclass that allows writes has to override it.
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    public final void releasePinned() {
        // Resetting index to -1 makes a second call a no-op, so one handle is never released
        // twice.
        if (this.index >= 0) {
            SnapshotGlobals.releasePinning(this.index);
            this.index = -1;
        }
    }

    public void updateWriteCount(int count) {
        throw new IllegalStateException("Updating write count is not supported for this snapshot");
    }

    public boolean isReadOnly() {
        return false;
    }

    public fvb getWriteSet() {
        return null;
    }

    public void onActivated() {
    }

    public void throwIfReadOnly() {
        JsonKindUtil.unsupported();
        throw null;
    }

    public void throwReadOnly() {
        JsonKindUtil.unsupported();
        throw null;
    }

    /**
     * Callers keep the returned snapshot to restore the thread's previous current snapshot when
     * they leave.
     */
    public final Snapshot2 enter() {
        PrefsEditor current = SnapshotGlobals.threadSnapshot;
        Snapshot2 previous = (Snapshot2) current.get();
        current.set(this);
        return previous;
    }

    public final void applyAndDispose() {
        // Apply and release happen under one lock, so other holders of the lock never see the id
        // removed while it is still pinned.
        synchronized (SnapshotGlobals.lock) {
            apply();
            dispose();
        }
    }

    public void setReadObserver(IdBitSet stateRecord) {
        this.stateRecord = stateRecord;
    }
}
