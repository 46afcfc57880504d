/*
 * Segment in a linked chain that adds a fixed array of SEGMENT_SIZE atomic cells; cleanup writes
 * CANCELLED into one cell and then calls retain.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends LinkedSegment {
    public final AtomicReferenceArray cells;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointersCount) {
        super(id, prev, pointersCount);
        this.cells = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.address + ", hashCode=" + this.hashCode() + ']';
    }

    /**
     * Always SEGMENT_SIZE, the full cell count, however many cells are already cancelled.
     */
    @Override
    public final int getCleanedValue() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void cleanup(int index, ExecutionContext context) {
        this.cells.set(index, SemaphoreConstants.CANCELLED);
        this.retain();
    }
}
