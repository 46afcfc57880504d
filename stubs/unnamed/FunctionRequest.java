/*
 * Stands in for androidx.appfunctions' ExecuteAppFunctionRequest (not served): the id of the function
 * to run.
 */
package unnamed;

public class FunctionRequest {
    public final String functionId;

    public FunctionRequest(String functionId) {
        this.functionId = functionId;
    }
}
