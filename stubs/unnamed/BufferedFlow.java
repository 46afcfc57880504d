/*
 * Stand-in for kotlinx's internal ChannelFlowOperatorImpl: an upstream flow collected through a channel with the
 * given context, capacity and overflow mode (DateFormats.buildChannelFlow's fused result).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class BufferedFlow implements Flow2 {
    public final Flow2 flow;
    public final CoroutineContext context;
    public final int capacity;
    public final int onBufferOverflow;

    public BufferedFlow(Flow2 flow, CoroutineContext context, int capacity, int onBufferOverflow) {
        this.flow = flow;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }
}
