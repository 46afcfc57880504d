package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class AritySuspendLambda extends InterceptedContinuation implements FunctionBase<Object> {
    /**
     * Fixed when the lambda is constructed.
     */
    private final int arity;

    public AritySuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        // Without a completion, the lambda renders itself as lambda text. Otherwise the default
        // text is used.
        if(this.getCompletion() == null) {
            return Reflection.renderLambdaToString(this);
        } else {
            return super.toString();
        }
    }
}
