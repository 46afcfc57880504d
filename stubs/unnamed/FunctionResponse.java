/*
 * Stands in for androidx.appfunctions' ExecuteAppFunctionResponse (not served): a function's result.
 * The app defines no app functions, so none is ever built.
 */
package unnamed;

public class FunctionResponse {
}
