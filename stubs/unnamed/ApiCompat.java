/*
 * Stand-in for appcompat's private API-26 helper (AppCompatDelegateImpl.Api26Impl) as the copied
 * configuration merge (UiCompat.mergeConfigFlags) reaches it: Configuration.colorMode get/set.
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
}
