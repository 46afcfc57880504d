/*
 * Parse failures: the message alone (Lottie's "Cannot convert json to point"), or okhttp's URL parser
 * form, prefix + the offending input + closing quote ("Invalid URL port: \"...\""). Both throw
 * IllegalArgumentException through Checks.
 */
package unnamed;

public final class ParseErrors {
    private ParseErrors() {
    }

    public static void fail(String message) {
        Checks.throwIllegalArgument(message);
    }

    public static void fail(String value, String prefix) {
        Checks.throwIllegalArgument(prefix + value + '"');
    }
}
