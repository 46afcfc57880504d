/*
 * A three-argument suspend lambda whose kind picks the side effect: 0 enables a Toggle, 1 disables
 * it, and 2 decrements a Counter's count. invoke builds a fresh instance with the same target and
 * kind plus the caller's continuation. It then runs invokeSuspend on that instance at once with
 * Unit, so the effect happens synchronously before invoke returns Unit.
 */
package unnamed;

public final class CoroutineLambda extends SuspendLambdaBase implements ActionCallback {
    // Selects which of the merged lambda bodies runs.
    public final byte kind;
    public final Object target;

    public CoroutineLambda(Object target, ResumableContinuation2 continuation, byte kind) {
        // The 3 passed up matches the three parameters that invoke takes.
        super(3, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object receiver, Object value, Object continuationArg) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object captured = this.target;
        ResumableContinuation2 resumableContinuation2 = (ResumableContinuation2) continuationArg;
        switch (b) {
            case 0:
                // The cast makes a value of the wrong type fail with ClassCastException before the
                // target is touched.
                long packedValue = ((FloatEqualityUtils) value).packedValue;
                new CoroutineLambda((Toggle) captured, resumableContinuation2, (byte) 0).invokeSuspend(unit);
                return unit;
            case 1:
                ((Number) value).floatValue();
                new CoroutineLambda((Toggle) captured, resumableContinuation2, (byte) 1).invokeSuspend(unit);
                return unit;
            default:
                new CoroutineLambda((Counter) captured, resumableContinuation2, (byte) 2).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object captured = this.target;
        switch (b) {
            case 0:
                ResultKt.throwOnFailure(result);
                ((Toggle) captured).setEnabled(true);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                ((Toggle) captured).setEnabled(false);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                ((Counter) captured).count.decrementAndGet();
                return unit;
        }
    }
}
