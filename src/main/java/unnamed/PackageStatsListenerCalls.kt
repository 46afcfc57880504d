/*
 * The names the size collectors (PackageStatsCollector, StorageStatsCollector.kt) call on their
 * PackageStatsListener: clear = a run over the user's packages starts (onStatusChanged), add = one
 * package's stats (onGetStats), finish/commit = the run's (total, read) figures (onResult); and the
 * PackageSizeCollector fields under the names kind 0 reads them (storage = cacheStore, pending =
 * the running size queries).
 */
package unnamed

import android.content.pm.PackageStats
import java.util.concurrent.atomic.AtomicInteger

fun PackageStatsListener.clear(userId: Int) = onStatusChanged(userId)

fun PackageStatsListener.add(stats: PackageStats, succeeded: Boolean) = onGetStats(stats, succeeded)

fun PackageStatsListener.finish(total: Int, read: Int) = onResult(total, read)

fun PackageStatsListener.commit(total: Int, read: Int) = onResult(total, read)

val PackageSizeCollector.storage: PackageStatsListener get() = cacheStore

val PackageSizeCollector.pending: AtomicInteger get() = runningCount
