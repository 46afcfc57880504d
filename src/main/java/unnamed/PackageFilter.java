/*
 * Checks whether the value from getDeviceHash for the given context appears in the stored
 * packageNames list; filterRule and config are only kept as public fields for callers.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class PackageFilter {
    public final ContentRating filterRule;
    public final AdFlags config;
    public final ArrayList packageNames;

    public PackageFilter(ContentRating filterRule, ArrayList packageNames, AdFlags config) {
        this.filterRule = filterRule;
        this.packageNames = packageNames;
        this.config = config;
    }

    public final boolean isPackageListed(Context context) {
        AppUsageSettings appUsageSettings = dramerex.o21.f;
        // The hash is fetched again on every call; nothing is cached here.
        String deviceHash = appUsageSettings.getDeviceHash(context);
        return CollectionUtils.containsValue(this.packageNames, deviceHash);
    }
}
