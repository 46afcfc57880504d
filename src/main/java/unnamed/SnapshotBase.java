/*
 * A snapshot state record (the role of Compose's StateRecord, copied with the snapshot code): the id
 * of the snapshot that wrote it and the next older record of the same state object (PathProvider).
 * A subclass copies its value from another record in assign and makes a fresh record in create.
 */
package unnamed;

public abstract class SnapshotBase {
    public long snapshotId;
    public SnapshotBase next;

    public SnapshotBase(long snapshotId) {
        this.snapshotId = snapshotId;
    }

    public abstract void assign(SnapshotBase value);

    public abstract SnapshotBase create(long snapshotId);
}
