/*
 * Stand-in for androidx.appfunctions.AppFunctionFunctionNotFoundException (androidx.appfunctions is
 * not served): what an app-function invoker throws for a function id it does not serve.
 */
package androidx.appfunctions;

public class AppFunctionFunctionNotFoundException extends Exception {
    public AppFunctionFunctionNotFoundException(String message) {
        super(message);
    }
}
