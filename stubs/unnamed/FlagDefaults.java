/*
 * Stand-in for GMS measurement's flag-defaults table (read once, for its class initialisation, before
 * a flag is read): ENTRIES is the (empty) set of overrides; intDefault returns the given default.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FlagDefaults {
    public static final Map<String, Object> ENTRIES = Collections.emptyMap();

    public static int intDefault(Object flags, int defaultValue) {
        return defaultValue;
    }
}
