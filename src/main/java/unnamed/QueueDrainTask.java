/*
 * Runs the description loads a DescriptionLoader has queued, newest first, one after the other:
 * each lazy job is started and awaited (Job.join) before the next one is taken; the task ends when
 * the queue is empty. (The kind is that of the merged lambda class; 2 is the only one built.)
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

public final class QueueDrainTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DescriptionLoader loader;
    public final int kind;
    public int label;

    public QueueDrainTask(DescriptionLoader loader, Continuation completion, int kind) {
        super(2, completion);
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new QueueDrainTask(loader, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((QueueDrainTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label != 0 && label != 1) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        while (true) {
            Job next = loader.pollNext();
            if (next == null) {
                return Unit.INSTANCE;
            }
            label = 1;
            Object joined = next.join(this);
            if (joined == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return joined;
            }
        }
    }
}
