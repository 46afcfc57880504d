/*
 * Holds the saved state of ModeDispatcher.findPositionAsync and re-enters it when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModeDispatcherContinuation extends ContinuationImpl {
    public final ModeDispatcher owner;
    public com.tonicartos.widget.stickygridheaders.gtd stickyGrid;
    public int index;
    public UsageListAdapter holder;
    public int counter;
    public Object rawResult;
    public int label;
    public ModeDispatcherContinuation(ModeDispatcher dispatcher, Continuation continuation) {
        super(continuation);
        owner = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ModeDispatcherContinuation cont = this;
        cont.rawResult = result;
        // Setting the sign bit of label marks the call as a resume of this continuation, with the
        // resume value kept in rawResult.
        cont.label |= Integer.MIN_VALUE;
        return owner.findPositionAsync(0, null, cont);
    }
}
