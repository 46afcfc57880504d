/*
 * Stand-in for kotlinx's `error(message)` as CancellableDelegate's copy calls it: IllegalStateException.
 */
package unnamed;

public final class StateErrors {
    private StateErrors() {
    }

    public static void fail(String message) {
        Checks.throwIllegalState(message);
    }

    /** kotlin's error(...) over a message built from three parts (the copied RippleNode's parent check). */
    public static void raise(String prefix, Object value, String suffix) {
        fail(prefix + value + suffix);
    }
}
