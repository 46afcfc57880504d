/*
 * Animation snapshot that holds one int frame at a time.
 */
package unnamed;

public final class IntKeyframe extends SnapshotBase {
    public int frame;

    public IntKeyframe(int frame, long atMs) {
        super(atMs);
        this.frame = frame;
    }

    @Override
    public final SnapshotBase copyAt(long atMs) {
        // Copies the frame to a new timestamp without changing this instance.
        return new IntKeyframe(frame, atMs);
    }

    @Override
    public final void setValueFrom(SnapshotBase other) {
        // Throws ClassCastException if other is not an IntKeyframe.
        frame = ((IntKeyframe) other).frame;
    }
}
