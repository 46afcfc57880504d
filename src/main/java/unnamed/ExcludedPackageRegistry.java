/*
 * A shared set of package names, filled once during class initialisation from
 * WebViewProviderHolder.PROVIDER.packageNames(). The packages are held in a HashSet, so checks
 * against them are hash lookups.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class ExcludedPackageRegistry {
    public static final HashSet EXCLUDED_PACKAGES;

    public ExcludedPackageRegistry() {
        super();
    }

    static {
        EXCLUDED_PACKAGES = new HashSet(Arrays.asList(WebViewProviderHolder.PROVIDER.packageNames()));
    }
}
