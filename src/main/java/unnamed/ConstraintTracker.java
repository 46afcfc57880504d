/*
 * Coroutine with a Unit result that passes any exception failing its job to the exception handling
 * of its own context and reports it as handled.
 */
package unnamed;

public class ConstraintTracker extends kotlinx.coroutines.AbstractCoroutine<kotlin.Unit> {
    public ConstraintTracker(kotlin.coroutines.CoroutineContext context, boolean crashHandler) {
        super(context, true, crashHandler);
    }

    @Override
    protected final boolean handleJobException(Throwable t) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), t);
        return true;
    }
}
