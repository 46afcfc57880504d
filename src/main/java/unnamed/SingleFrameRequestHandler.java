/*
 * Collector slot owned by a SharedFlowCore, where a negative index means free. tryBegin claims it
 * at the counter's replayIndex; consumeRequests frees it and passes the released index to
 * updateCollectorIndex.
 */
package unnamed;

public final class SingleFrameRequestHandler extends FlowSlot {
    public long index;
    public ResumableContinuation continuation;
    
    @Override
    public final boolean tryBegin(FlowSlotOwner owner) {
        SharedFlowCore counter = (SharedFlowCore) owner;
        if (this.index >= 0L) {
            return false;
        } else {
            long replayIndex = counter.replayIndex;
            // Keeps minCollectorIndex at or below every claimed index; e.g. replayIndex 5 with
            // minimum 8 lowers the minimum to 5.
            if (replayIndex < counter.minCollectorIndex) {
                counter.minCollectorIndex = replayIndex;
            }

            this.index = replayIndex;
            return true;
        }
    }
    
    @Override
    public final Continuation3[] consumeRequests(FlowSlotOwner owner) {
        SharedFlowCore counter = (SharedFlowCore) owner;
        long previousIndex = this.index;
        this.index = -1L;
        this.continuation = null;
        return counter.updateCollectorIndex(previousIndex);
    }
}
