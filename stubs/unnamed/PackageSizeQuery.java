/*
 * Stand-in for the package-size query that CoroutineAction kind 8 answers on (SizeRequest is its request):
 * its listener gets the PackageStats with the request's tag.
 */
package unnamed;

import android.content.pm.PackageStats;

public final class PackageSizeQuery {
    public final Listener listener;

    public PackageSizeQuery(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onResult(PackageStats stats, Object tag);
    }
}
