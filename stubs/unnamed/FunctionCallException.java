/*
 * Stands in for androidx.appfunctions' AppFunctionException (not served): the failure of an app
 * function call, as the copied PlatformAppFunctionService role of AuthCallStep (kind 5) throws it.
 */
package unnamed;

public class FunctionCallException extends Exception {
    public FunctionCallException(String message) {
        super(message);
    }
}
