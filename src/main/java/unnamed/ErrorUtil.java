/*
 * Outlined throws of the copied library code: an enum switch that met a value it does not know
 * (EnumMappings) and a failed argument check with its message (FlagResolver's TLS version lookup).
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class ErrorUtil {
    private ErrorUtil() {
    }

    public static void reportUnexpected() {
        throw new NoWhenBranchMatchedException();
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
