/*
 * Outlined throws under the name ErrorHelper: report() = Kotlin's check(false) ("Check failed.",
 * EnumMapper.releaseIfNotNull), illegalState / failState (IllegalStateException), fail / failWith
 * (IllegalArgumentException, the Tink parsers' "unknown output prefix type" / "Wrong type URL ...").
 */
package unnamed;

public final class ErrorHelper {

    private ErrorHelper() {
    }

    public static void report() {
        throw new IllegalStateException("Check failed.");
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failWith(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    /** Throws a NullPointerException with the message (a required value was null). */
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
