/*
 * One run of package size reads: the package names (a copy of the given set), the observer that
 * gets one PackageStats per package and the flag that stops the run. readAll reads the packages in
 * order, reports (total, number read) through onUpdate and ends the run
 * (LatchedSizeListener.onFinished) even when a read throws; setting cancelled stops before the next
 * package. A package whose size can't be read is passed with succeeded false. (The .kt size
 * collectors PackageSizeCollector/PackageStatsCollector are another copy of these runs.)
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageStats;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PackageSizeReader {
    public final Context context;
    public final LatchedSizeListener callback;
    public final List<String> packages;
    public final AtomicBoolean cancelled;

    public PackageSizeReader(Context context, LatchedSizeListener callback, Set set, AtomicBoolean cancelled) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.packages = new ArrayList<String>(set);
        this.cancelled = cancelled;
    }

    /** The sizes of one package, or null when they can't be read. */
    public abstract PackageStats read(String packageName);

    public final void readAll() {
        try {
            callback.reset(packages.size());
            int readCount = 0;
            for (String packageName : packages) {
                if (cancelled.get()) {
                    break;
                }
                PackageStats stats = null;
                try {
                    stats = read(packageName);
                } catch (Exception e) {
                    AppLog.error(context, "calc pkg size: " + packageName, e, false);
                }
                if (stats != null) {
                    readCount++;
                    callback.onPackageStats(stats, true);
                } else {
                    callback.onPackageStats(new PackageStats(packageName), false);
                }
            }
            callback.onUpdate(packages.size(), readCount);
        } finally {
            callback.onFinished();
        }
    }

    /**
     * Passes every package as not read (used when the sizes can't be queried at all, e.g. without
     * usage access on API 26 and up), then ends the run.
     */
    public final void markAllUnread() {
        try {
            int total = packages.size();
            callback.reset(total);
            for (String packageName : packages) {
                callback.onPackageStats(new PackageStats(packageName), false);
            }
            callback.onUpdate(total, total);
        } finally {
            callback.onFinished();
        }
    }
}
