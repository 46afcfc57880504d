/*
 * The StorageStatsManager run of the package size collectors (PackageStatsCollector kind 1; the
 * functions of StorageStatsCollector.kt name it StatsSource, with holder/packages/manager): the
 * listener that gets one PackageStats per package, the package names, and the reader that queries
 * StorageStatsManager (null below API 26: then every package is passed as not read).
 */
package unnamed

import android.content.Context
import android.content.pm.PackageStats
import android.os.Build
import java.util.concurrent.atomic.AtomicBoolean

typealias StatsSource = StorageSizeCollector

class StorageSizeCollector(
    context: Context,
    @JvmField val storage: PackageStatsListener,
    packageNames: Set<String>,
    cancelled: AtomicBoolean
) {
    @JvmField val packageNames: List<String> = ArrayList(packageNames)
    @JvmField val pending: StorageStatsSizeCalculator? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) StorageStatsSizeCalculator(context, null, packageNames, cancelled) else null

    val holder: PackageStatsListener get() = storage
    val packages: List<String> get() = packageNames
    val manager: StorageStatsSizeCalculator? get() = pending

    companion object {
        // Reads the packages in order through the reader (until the run is cancelled), reports each to
        // the listener (not read: an empty PackageStats with false) and returns how many were read.
        @JvmStatic
        fun queryStats(source: StorageSizeCollector, reader: StorageStatsSizeCalculator?): Int {
            var read = 0
            for (name in source.packageNames) {
                if (reader != null && reader.cancelled.get()) break
                val stats = reader?.read(name)
                if (stats != null) read++
                source.storage.onGetStats(stats ?: PackageStats(name), stats != null)
            }
            return read
        }
    }
}
