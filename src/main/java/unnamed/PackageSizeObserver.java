/*
 * Receives the results of a package size run: reset before a run, progress updates, and one
 * PackageStats per package (succeeded false when the size could not be read).
 */
package unnamed;

import android.content.pm.PackageStats;

public interface PackageSizeObserver {
    void reset(int count);

    void onUpdate(int state, int progress);

    void onPackageStats(PackageStats stats, boolean succeeded);
}
