/*
 * Record that holds one mutable long alongside the id passed to the superclass.
 */
package unnamed;

public final class LongPairNode extends StateRecord {
    public long value;

    public LongPairNode(long id, long id2) {
        super(id);
        this.value = id2;
    }

    @Override
    public final StateRecord copyWith(long j) {
        return new LongPairNode(j, this.value);
    }

    @Override
    public final void assignFrom(StateRecord stateRecord) {
        // Throws ClassCastException unless the source is a LongPairNode.
        this.value = ((LongPairNode) stateRecord).value;
    }
}
