/*
 * Stand-in for kotlinx's `error(prefix + value)` as CancellableDelegate's copy calls it.
 */
package unnamed;

public final class MessageErrors {
    private MessageErrors() {
    }

    public static void failWith(Object value, String prefix) {
        StateErrors.fail(prefix + value);
    }
}
