/*
 * Helpers that always throw, an IllegalStateException or an IllegalArgumentException with the
 * given message; they never return normally.
 */
package unnamed;

public abstract class Checks {
    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed argument check (require()). */
    public static final void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
