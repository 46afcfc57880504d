/*
 * Coroutine flow node whose kind selects one of two bodies: kind 0 holds a suspending Function2
 * run directly in the producer scope, while any other kind holds an Iterable of Flow2 sources,
 * each launched as its own coroutine with a ChannelScope shared by all of them. copy keeps kind
 * and body and changes only context, capacity and overflow setting; createContent builds its own
 * channel-backed coroutine only for kind 1 and otherwise uses the Node default.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public class BlockOperator extends Node {

    public final int kind;
    public final Object body;

    @Override
    public String toString() {
        switch (kind) {
            case 0: {
                Function2 function2 = (Function2) body;
                return "block[" + function2 + "] -> " + super.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public Object runChildren(Continuation producerScope, Continuation $completion) {
        Object object = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Function2 function2 = (Function2) body;
                Object object2 = function2.invoke(producerScope, $completion);
                // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends; any
                // other result means the block finished, and Unit is returned in its place.
                return object2 == CoroutineSingletons.COROUTINE_SUSPENDED ? object2 : object;
            }
            default: {
                Iterable<Flow2> iterable = (Iterable<Flow2>) body;
                ChannelScope channelScope = new ChannelScope(producerScope);
                // Launches one coroutine per source and returns Unit at once without waiting for
                // them; an empty iterable launches nothing.
                for (Flow2 next : iterable) {
                    CoroutineUtils.startCoroutineDefaults(producerScope, null, 0, new CoroutineTask2(next, channelScope, null, 9), 3);
                }
                return object;
            }
        }
    }

    @Override
    public Node copy(CoroutineContext context, int capacity, int onBufferOverflow) {
        switch (kind) {
            case 0: {
                return new BlockOperator((Function2) body, context, capacity, onBufferOverflow, 0);
            }
            default: {
                // Any non-zero kind is copied as kind 1, the value createContent checks for.
                return new BlockOperator((Iterable) body, context, capacity, onBufferOverflow, 1);
            }
        }
    }

    @Override
    public Node2 createContent(ContextProvider coroutineScope) {
        switch (kind) {
            case 1: {
                CoroutineTask2 runnable2 = new CoroutineTask2(this, null, 7);
                // Channel capacity comes from this node's capacity; the other two arguments are
                // fixed.
                Bounds coroutinesIndexChannel0 = EventLogHelper.createChannel(this.capacity, 1, 4);
                CoroutineContext receiverContextCoroutineContext = AppUtils.addDefaultDispatcher(coroutineScope, this.context);
                ContinuationState runnable1 = new ContinuationState(receiverContextCoroutineContext, coroutinesIndexChannel0);
                ContinuationState coroutine = runnable1;
                coroutine.start(1, coroutine, runnable2);
                return coroutine;
            }
            default: {
                return super.createContent(coroutineScope);
            }
        }
    }

    public BlockOperator(Object object, CoroutineContext coroutineContext, int n, int n2, int n3) {
        super(coroutineContext, n, n2);
        this.kind = n3;
        this.body = object;
    }
}
