/*
 * The throw helpers that the decompiled code calls where Kotlin's check/require/error and the
 * inlined `when` failed: illegalState = IllegalStateException (error/check), illegalArgument /
 * throwIllegalArgument / fail / failArgument = IllegalArgumentException (require/requireNotNull),
 * noWhenBranchMatched = kotlin.NoWhenBranchMatchedException, throwUnsupported =
 * UnsupportedOperationException. Each throws; none returns.
 */
package unnamed;

public final class Errors {
    /** No throwable: Diagnostics2 logs a plain message through logThrowable with it. */
    public static final Throwable NONE = null;

    private Errors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
