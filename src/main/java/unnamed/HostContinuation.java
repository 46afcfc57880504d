/*
 * Keeps the locals of HighUsageBubble.updateBubble, the objects L$0 to L$8 and the flag Z$0,
 * across its suspension points. On resume it records the result, sets the top bit of label, and
 * re-enters updateBubble with false and itself.
 */
package unnamed;

public final class HostContinuation extends InterceptedContinuation {
    public UsageEntry L$0;
    public IntRef L$1;
    public ValueRef L$2;
    public ValueRef L$3;
    public UsageStore L$4;
    public AppBase L$5;
    public ValueRef L$6;
    public IntRef L$7;
    public BubbleSpec L$8;
    public boolean Z$0;
    public Object result;
    public final HighUsageBubble host;
    public int label;

    public HostContinuation(HighUsageBubble highUsageBubble, InterceptedContinuation continuation) {
        super(continuation);
        this.host = highUsageBubble;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return HighUsageBubble.updateBubble(this.host, false, this);
    }
}
