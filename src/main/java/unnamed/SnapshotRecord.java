/*
 * Carries an owner and a snapshotId for a SnapshotBase record and copies both between records
 * under a shared lock.
 */
package unnamed;

public final class SnapshotRecord extends SnapshotBase {
    public int snapshotId;
    public dwx owner;

    public SnapshotRecord(long id, dwx persistentMap) {
        super(id);
        this.owner = persistentMap;
    }

    @Override
    public final SnapshotBase create(long id) {
        // The copy keeps the same owner, but its snapshotId starts at 0 until assign runs.
        return new SnapshotRecord(id, this.owner);
    }

    @Override
    public final void assign(SnapshotBase snapshotBase) {
        SnapshotRecord snapshotRecord = (SnapshotRecord) snapshotBase;
        Object lock = SnapshotLock.LOCK;
        // Both fields change together inside the lock, so readers holding it never see them mixed.
        synchronized (lock) {
            this.owner = snapshotRecord.owner;
            this.snapshotId = snapshotRecord.snapshotId;
        }
    }
}
