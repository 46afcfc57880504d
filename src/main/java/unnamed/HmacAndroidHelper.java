/*
 * Outlined throws (R8 moves a `throw X(message)` of Kotlin and library code into one static helper):
 * each method builds the exception and throws it. Checked exceptions (throwIo) are thrown unchecked,
 * as from the Kotlin code they came from.
 */
package unnamed;

import java.io.IOException;

public final class HmacAndroidHelper {
    private HmacAndroidHelper() {
    }

    /** Throws IOException(message). */
    /** Throws IllegalArgumentException(prefix + value + '"') (okhttp's "Invalid URL port/host" checks). */
    public static void failWithValue(String value, String prefix) {
        throw new IllegalArgumentException(prefix + value + '"');
    }

    public static void throwIo(String message) {
        HmacAndroidHelper.<RuntimeException>sneakyThrow(new IOException(message));
    }

    /** Throws UnsupportedOperationException(message). */
    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    /** Throws IllegalStateException(prefix + value); a Throwable value is also the cause. */
    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(prefix + value, value instanceof Throwable ? (Throwable) value : null);
    }

    /** Throws SecurityException(prefix + value); a Throwable value is also the cause. */
    public static void throwSecurityException(Object value, String prefix) {
        throw new SecurityException(prefix + value, value instanceof Throwable ? (Throwable) value : null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
