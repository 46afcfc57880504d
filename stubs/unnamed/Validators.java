/*
 * Stand-in for play-services' internal Preconditions as unnamed.TypedWrapper.resolveOperation
 * calls it: the value, or NullPointerException when it is null.
 */
package unnamed;

public final class Validators {
    private Validators() {
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
