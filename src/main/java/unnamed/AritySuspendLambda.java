package unnamed;

import kotlin.coroutines.Continuation;

public abstract class AritySuspendLambda extends InterceptedContinuation implements ArityFunction {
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
            return LambdaRenderer.renderLambdaToString(this);
        } else {
            return super.toString();
        }
    }
}
