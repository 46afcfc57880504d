/*
 * Mutable holder of a count, flag byte and timestamp, marked Cloneable.
 */
package unnamed;

public final class SnapshotState implements Cloneable {
    public int count;
    public byte flags;
    public long timestamp;
}
