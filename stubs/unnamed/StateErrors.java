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
}
