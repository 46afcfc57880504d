/*
 * Continuation frame for a suspended executeFunction call on an ExtensionAppFunctionService:
 * resuming stores the result, sets the sign bit of suspendState and re-enters executeFunction with
 * this frame.
 */
package unnamed;

import androidx.appfunctions.ExtensionAppFunctionService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppFunctionContinuation extends ContinuationImpl {
    public final ExtensionAppFunctionService service;
    public Object result;
    public int suspendState;

    public AppFunctionContinuation(ExtensionAppFunctionService pkg, Continuation task) {
        super(task);
        service = pkg;
    }

    @Override
    public final Object invokeSuspend(Object instance) {
        result = instance;
        suspendState |= Integer.MIN_VALUE;
        return ExtensionAppFunctionService._access$executeFunction(service, null, null, this);
    }
}
