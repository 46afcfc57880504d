/*
 * Holder of a snapshot value whose combine method returns null unless it is overridden.
 */
package unnamed;

public interface PathProvider {
    SnapshotBase getValue();

    void setValue(SnapshotBase var);

    default SnapshotBase combine(SnapshotBase a, SnapshotBase b, SnapshotBase c) {
        return null;
    }
}
