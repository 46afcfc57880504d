package unnamed

import android.content.pm.PackageStats

suspend fun queryStorageStats(statsSource: StatsSource): Any? = StatsSource.queryStats(
    statsSource,
    statsSource.manager
)

suspend fun storeUserStats(statsSource: StatsSource, userId: Int) {
    val holder = statsSource.holder
    // Clears this user's entries first, so only the listed packages are committed.
    holder.clear(userId)
    for (packageName in statsSource.packages) {
        holder.add(PackageStats(packageName), false)
    }
    holder.commit(userId, userId)
}

/*
 * PackageStatsCollector kind 1's block on the io dispatcher: queries the StorageStatsManager sizes of
 * the collector's packages and returns how many were read.
 */
class StorageStatsCollector(@JvmField val source: StatsSource, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = queryStorageStats(source)
}
