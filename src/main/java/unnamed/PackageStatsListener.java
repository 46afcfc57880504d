/*
 * Receives a package's storage statistics (the package-stats observer TypedWrapper forwards to):
 * the stats with whether the query succeeded, a result code with its extra, and status changes.
 */
package unnamed;

import android.content.pm.PackageStats;

public interface PackageStatsListener {
    void onGetStats(PackageStats stats, boolean succeeded);

    void onResult(int code, int extra);

    void onStatusChanged(int status);
}
