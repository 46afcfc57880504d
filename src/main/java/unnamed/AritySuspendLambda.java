package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the project's decompiled suspend lambdas: kotlin's own SuspendLambda (the arity is fixed
 * when the lambda is constructed; toString renders a lambda without a completion as lambda text).
 */
public abstract class AritySuspendLambda extends SuspendLambda {
    /**
     * Fixed when the lambda is constructed.
     */
    private final int arity;

    public AritySuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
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
