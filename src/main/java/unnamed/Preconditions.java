/*
 * Argument checks that failed: each form throws IllegalArgumentException with the message
 * (require()-style), except throwIllegalState (IllegalStateException), and the checks
 * requireNonNull, requireNotEmpty and checkRange, which fail only when the value is null or out of range.
 */
package unnamed;

public final class Preconditions {

    private Preconditions() {
    }

    public static void fail(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void reportInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void warn(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void reportError(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void throwIllegalArgument(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void reportWarning(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Fails with IllegalArgumentException when the text is null or empty. */
    public static void requireNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    /** Fails with NullPointerException when the value is null. */
    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Fails unless 0 <= from <= to <= size. */
    public static void checkRange(int from, int to, int size) {
        if (from < 0 || to > size || from > to) {
            throw new IndexOutOfBoundsException("from: " + from + ", to: " + to + ", size: " + size);
        }
    }
}
