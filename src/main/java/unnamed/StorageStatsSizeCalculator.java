/*
 * Reads package sizes through StorageStatsManager (API 26 and up) for the current user on the
 * internal volume. App bytes go to codeSize, data bytes without the cache to dataSize, cache bytes
 * to cacheSize; StorageStats keeps no separate external figures, so the external sizes stay 0
 * (they are counted in the three above). Other apps' sizes need usage access; without it the
 * query throws and the package is passed as not read.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageStats;
import android.os.Process;
import android.os.storage.StorageManager;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(26)
public final class StorageStatsSizeCalculator extends PackageSizeReader {
    public final StorageStatsManager statsManager;

    public StorageStatsSizeCalculator(Context context, LatchedSizeListener callback, Set set, AtomicBoolean cancelled) {
        super(context, callback, set, cancelled);
        this.statsManager = (StorageStatsManager) this.context.getSystemService(Context.STORAGE_STATS_SERVICE);
    }

    @Override
    public PackageStats read(String packageName) {
        if (statsManager == null) {
            return null;
        }
        StorageStats stats;
        try {
            stats = statsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
        } catch (Exception e) {
            // NameNotFoundException for a removed package, SecurityException without usage access
            return null;
        }
        PackageStats result = new PackageStats(packageName);
        long cache = stats.getCacheBytes();
        result.codeSize = stats.getAppBytes();
        result.dataSize = Math.max(0L, stats.getDataBytes() - cache);
        result.cacheSize = cache;
        return result;
    }
}
