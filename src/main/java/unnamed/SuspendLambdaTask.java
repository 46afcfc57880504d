/*
 * A suspend lambda with two variants, fixed by the constructor used. Kind 0 receives an
 * EditorProperties object as its argument and updates that object's session state with the
 * timeout. Kind 1 holds a String and builds history text from the timeout and that string. Each
 * invoke call creates a fresh copy through create and then runs invokeSuspend on the copy, so the
 * shared instance is never changed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class SuspendLambdaTask extends SuspendLambda implements BinaryInvoker {
    public final byte kind;
    public final long timeout;
    public Object input;

    public SuspendLambdaTask(long timeout, ResumableContinuation2 completion) {
        super(2, completion);
        kind = 0;
        this.timeout = timeout;
    }

    public SuspendLambdaTask(String input, long timeout, ResumableContinuation2 completion)
    {
        super(2, completion);
        kind = 1;
        this.input = input;
        this.timeout = timeout;
    }

    @Override
    public final ResumableContinuation2 create(ResumableContinuation2 completion, Object aobject) {
        byte b = kind;
        switch(b) {
            default:
                // A kind 1 copy keeps its own string and ignores the argument passed in.
                return new SuspendLambdaTask((String)input, timeout, completion);
            case 0:
                SuspendLambdaTask lambda = new SuspendLambdaTask(timeout, completion);
                // For kind 0 the invocation argument becomes the input that invokeSuspend later
                // casts to EditorProperties.
                lambda.input = aobject;
                return lambda;
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        byte b = kind;
        switch(b) {
            default:
                TaskOwner developer = (TaskOwner)object;
                ResumableContinuation2 completion = (ResumableContinuation2)object2;
                SuspendLambdaTask lambda = (SuspendLambdaTask) create(completion, developer);
                kc0 unit = kc0.鷫;
                // Kind 1 returns whatever invokeSuspend produces, which is the history text.
                return lambda.invokeSuspend(unit);
            case 0:
                EditorProperties editorProperties = (EditorProperties)object;
                completion = (ResumableContinuation2) object2;
                lambda = (SuspendLambdaTask) create(completion, editorProperties);
                unit = kc0.鷫;
                lambda.invokeSuspend(unit);
                // Kind 0 discards the result of invokeSuspend and returns kc0.鷫.
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch(kind) {
            default:
                qk2.騺(object);
                return DynamiteLoaderUtil.buildHistoryText(timeout, (String) input);
            case 0:
                qk2.騺(object);
                SessionState historyInfo = ((EditorProperties)input).state;
                // The update keeps the current value and passes the timeout together with 1.
                historyInfo.update(historyInfo.current, timeout, 1);
                return kc0.鷫;
        }
    }
}
