/*
 * Stand-in for kotlinx's internal SharedFlowImpl as DateFormats.createSharedFlow (the MutableSharedFlow factory copy)
 * builds it: replay count, extra buffer capacity, overflow mode.
 */
package unnamed;

public class SharedFlowCore {
    public final int replay;
    public final int bufferCapacity;
    public final int onBufferOverflow;

    public SharedFlowCore(int replay, int bufferCapacity, int onBufferOverflow) {
        this.replay = replay;
        this.bufferCapacity = bufferCapacity;
        this.onBufferOverflow = onBufferOverflow;
    }
}
