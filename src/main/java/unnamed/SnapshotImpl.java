/*
 * The global writable snapshot. Nested snapshots are made by advancing the global state through
 * Registry with a wrapper around the given observers. Disposal releases its resources under
 * Registry's lock. Applying, merging and taking a new global snapshot directly are all rejected.
 */
package unnamed;

public final class SnapshotImpl extends WritableSnapshot {
    public SnapshotImpl(long id, SnapshotIds invalid, BuilderAction readObserver, BuilderAction writeObserver) {
        super(id, invalid, readObserver, writeObserver);
    }

    @Override
    public final Snapshot2 takeNestedSnapshot(BuilderAction readObserver) {
        ObserverLambda action = new ObserverLambda(readObserver, (byte) 0);
        // advanceWith runs the wrapped read observer and returns the new nested read snapshot; the
        // cast fails if the registry returns any other kind.
        return (NestedReadSnapshot) (Snapshot2) Registry.advanceWith(new SetJoiner(action, (byte) 3));
    }

    @Override
    public final void dispose() {
        synchronized (Registry.LOCK) {
            // releaseLocked relies on Registry.LOCK already being held.
            releaseLocked();
        }
    }

    @Override
    public final WritableSnapshot nestedSnapshot(BuilderAction readObserver, BuilderAction writeObserver) {
        TaskInvoker invoker = new TaskInvoker(readObserver, writeObserver, (byte) 5);
        return (WritableSnapshot) (Snapshot2) Registry.advanceWith(new SetJoiner(invoker, (byte) 3));
    }

    @Override
    public final ApplyOutcome apply() {
        // Changes reach other snapshots by advancing the global snapshot, as the message says, not
        // by applying it.
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final void optimisticMerge() {
        // SnapshotErrors.unsupported is called, and if it ever returns, throw null raises a
        // NullPointerException.
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final void sendApplyNotifications() {
        // For the global snapshot, sending apply notifications means advancing it.
        Registry.advance();
    }

    @Override
    public final void takeNewGlobalSnapshot() {
        SnapshotErrors.unsupported();
        throw null;
    }
}
