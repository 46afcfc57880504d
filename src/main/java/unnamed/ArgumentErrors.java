/*
 * The argument checks of the copied library code under the name its callers use (TypedHolder2's
 * fragment special-effects copy, the Tink key parsers, Guava range checks, Glance's translator):
 * each throws IllegalArgumentException through Failures.
 */
package unnamed;

public final class ArgumentErrors {
    private ArgumentErrors() {
    }

    public static void fail(String message) {
        Failures.illegalArgument(message);
    }

    public static void raise(String message) {
        Failures.illegalArgument(message);
    }

    /** prefix + value (e.g. "Wrong type URL in call to ...: " + typeUrl). */
    public static void throwWith(Object value, String prefix) {
        Failures.illegalArgument(prefix + value);
    }

    public static void throwIllegalArgumentWith(String value, String prefix) {
        Failures.illegalArgument(prefix + value);
    }
}
