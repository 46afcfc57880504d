/*
 * Static helpers that each throw at once with the given message, as an argument, state or index
 * exception. None of them checks a condition or returns normally, so callers must test the
 * condition themselves before calling.
 */
package unnamed;

public abstract class Preconditions3 {
    public static final void checkArgument(String errorMessage) {
        throw new IllegalArgumentException(errorMessage);
    }

    public static final void checkState(String errorMessage) {
        throw new IllegalStateException(errorMessage);
    }

    public static final Void failArgument(String errorMessage) {
        throw new IllegalArgumentException(errorMessage);
    }

    public static final void failIndex(String errorMessage) {
        throw new IndexOutOfBoundsException(errorMessage);
    }

    public static final Void failState(String errorMessage) {
        throw new IllegalStateException(errorMessage);
    }
}
