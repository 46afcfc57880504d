/*
 * Argument checks and their outlined throws in the copied library code (Tink serializations,
 * protobuf varint formats, the log-tag check): a failed check is an IllegalArgumentException.
 */
package unnamed;

public final class ArgChecks {
    private ArgChecks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The same throw under the name the Tink parseKey copies use. */
    public static void reject(String message) {
        fail(message);
    }

    /** Fails with the message formatted from the template and its arguments when the condition is false. */
    public static void check(boolean condition, String template, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(template, args));
        }
    }
}
