/*
 * Stands in for the ads SDK's obfuscated do_ (not served): the attestation-mechanism registry.
 * a(context) = the registry of the app; d = the registered mechanisms by name, none here, so
 * UsageStatsHelper.attestWithMechanism returns before attesting.
 */
package dramerex;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class do_ {
    public static final Map<String, ds0> d = new HashMap<>();
    private static final do_ REGISTRY = new do_();

    private do_() {
    }

    public static do_ a(Context context) {
        return REGISTRY;
    }
}
