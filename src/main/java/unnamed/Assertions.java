/*
 * The failure helpers of the decompiled checks: fail(message) = a failed check
 * (IllegalStateException, as Kotlin's check/error), fail(cause) = an impossible checked exception
 * (AssertionError, as JSON Options.of wraps an IOException of an in-memory buffer), illegalState
 * builds the exception for the caller to throw.
 */
package unnamed;

public final class Assertions {
    private Assertions() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(Throwable cause) {
        throw new AssertionError(cause);
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }
}
