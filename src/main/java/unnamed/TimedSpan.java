/*
 * Snapshot record holding an owner and start and end positions. copyFrom copies all three fields
 * while holding Snapshots.LOCK, so readers that take the same lock never see a half-copied record.
 * forkAt carries over only the owner, so start and end begin at 0.
 */
package unnamed;

public final class TimedSpan extends SnapshotBase {
    public int end;
    public Owner owner;
    public int start;

    public TimedSpan(long j, Owner owner) {
        super(j);
        this.owner = owner;
    }

    @Override
    public final void copyFrom(SnapshotBase snapshotBase) {
        synchronized (Snapshots.LOCK) {
            this.owner = ((TimedSpan) snapshotBase).owner;
            this.start = ((TimedSpan) snapshotBase).start;
            this.end = ((TimedSpan) snapshotBase).end;
        }
    }

    @Override
    public final SnapshotBase forkAt(long j) {
        return new TimedSpan(j, this.owner);
    }
}
