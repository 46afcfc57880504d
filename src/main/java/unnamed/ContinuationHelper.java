/*
 * Fails with IllegalStateException and the message: the error()/check() failures of state that
 * must not happen (closed sources, calls out of order, unreachable branches).
 */
package unnamed;

public final class ContinuationHelper {

    private ContinuationHelper() {
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void log(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    public static void logError(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    public static void logFailure(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportFailure(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIndexError(Object message) {
        throw new IndexOutOfBoundsException(String.valueOf(message));
    }
}
