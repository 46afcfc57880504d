/*
 * Compose runtime's internal-error throw (composeImmediateRuntimeError) under the names the copied
 * runtime code calls it: WebMessageBridge's managed values store, ProvidedValue, LambdaDispatcher3.
 * Each throws IllegalStateException through Checks.
 */
package unnamed;

public final class RuntimeErrors {
    private RuntimeErrors() {
    }

    public static void raise(String message) {
        Checks.throwIllegalState("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API (" + message + ").");
    }

    public static void report(String message) {
        raise(message);
    }

    public static void reportError(String message) {
        raise(message);
    }
}
