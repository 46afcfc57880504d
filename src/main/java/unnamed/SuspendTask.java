/*
 * Two-argument suspend lambda holding a TaskOwner, whose three cases all behave the same: the body
 * rethrows a failed result and otherwise finishes with Unit without suspending. invoke builds a
 * fresh instance through create, passing the given continuation and the same case index, then runs
 * it at once with Unit as the input.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final TaskOwner L$0;

    public SuspendTask(TaskOwner obj, Continuation continuation, int index) {
        // Arity 2 matches the Function2 interface.
        super(2, continuation);
        this.caseIndex = index;
        this.L$0 = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Each case only checks the incoming result; L$0 is carried along but never read
                // here.
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                // create keeps caseIndex, so a copy runs the same branch; any index above 1
                // becomes 2.
                return new SuspendTask(this.L$0, continuation, 0);
            case 1:
                return new SuspendTask(this.L$0, continuation, 1);
            default:
                return new SuspendTask(this.L$0, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // The first argument goes to create, where it is ignored; the second must be a
                // Continuation.
                return ((SuspendTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SuspendTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SuspendTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
