/*
 * Stand-in for appcompat's private API-26 helper (AppCompatDelegateImpl.Api26Impl) as the copied
 * configuration merge (UiCompat.mergeConfigFlags) reaches it: Configuration.colorMode get/set.
 * Also the R8-outlined type-check failure that the copied app-function metadata calls under this name.
 */
package unnamed;

import android.content.res.Configuration;

public final class ApiCompat {
    private ApiCompat() {
    }

    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    /** The outlined type check failure of the copied app-function metadata: "Expect A but found B". */
    public static void throwIllegalArgument(String expect, Class<?> expected, String found, Class<?> actual) {
        throw new IllegalArgumentException(expect + expected + found + actual);
    }
}
