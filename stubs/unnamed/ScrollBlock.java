/*
 * Stands in for the coroutineScope body of compose-foundation's internal
 * NonTouchScrollingLogic.userScroll (SuspendBlock kind 4): scrolls the state with the given
 * priority, running the request in its ScrollScope. A tail call, so scroll's result (the
 * suspension marker or Unit) is the block's result on the caller's continuation. The behaviour
 * value has no counterpart in foundation 1.x: kept, not read.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollableState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScrollBlock implements Function2<Object, Object, Object> {
    private final MutatePriority source;
    private final ScrollableState scroller;
    private final Function2 request;
    public final Object behavior;

    public ScrollBlock(MutatePriority source, ScrollableState scroller, Function2 request, Object behavior, Continuation<?> completion) {
        this.source = source;
        this.scroller = scroller;
        this.request = request;
        this.behavior = behavior;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object continuation) {
        return scroller.scroll(source, request, (Continuation<? super kotlin.Unit>) continuation);
    }
}
