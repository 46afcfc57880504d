/*
 * Stands in for androidx.appfunctions' AppFunctionFunctionNotFoundException (not served): the
 * requested function id is not in the app's function inventory.
 */
package unnamed;

public class MissingFunctionException extends FunctionCallException {
    public MissingFunctionException(String message) {
        super(message);
    }
}
