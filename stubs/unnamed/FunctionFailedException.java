/*
 * Stands in for androidx.appfunctions' AppFunctionException with an error code (not served): code 1
 * = the call was cancelled, 0 = it failed for another reason.
 */
package unnamed;

public class FunctionFailedException extends FunctionCallException {
    public final int code;

    public FunctionFailedException(String message, int code) {
        super(message);
        this.code = code;
    }
}
