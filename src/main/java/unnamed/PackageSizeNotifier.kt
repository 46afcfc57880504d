/*
 * Measures each package's size through PackageManager.getPackageSizeInfo, found by reflection, and
 * passes the total to holder. collect starts one Dispatchers.IO job per package and waits while
 * the shared pending counter is at 15 or more. It then awaits all jobs and returns how many
 * packages reported. Each job turns the binder callback into a suspend result with
 * CompletableDeferred, and holds pending raised until finally.
 */
package unnamed

import android.content.Context
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class PackageSizeNotifier(
    context: Context,
    @JvmField val holder: NotificationHolder?,
    packages: Set<String>,
    @JvmField val enabled: AtomicBoolean
) {
    @JvmField val packageManager: PackageManager = context.applicationContext.packageManager
    @JvmField val packages: List<String> = packages.toList()
    @JvmField val pending = AtomicInteger(0)
    /**
     * Fewer than 4 cores gets 30 s per package; otherwise 10 s.
     */
    @JvmField val timeoutMs = if (Runtime.getRuntime().availableProcessors() < 4) 30_000L else 10_000L

    suspend fun collect(scope: CoroutineScope): Int {
        val jobs = mutableListOf<Deferred<Unit>>()
        val token = AtomicInteger(0)
        for (packageName in packages) {
            // keep at most 15 size queries in flight
            while (pending.get() >= 15) delay(100L)
            jobs += scope.async(Dispatchers.IO) { getPackageSize(packageName, token) }
        }
        jobs.awaitAll()
        return token.get()
    }

    private suspend fun getPackageSize(packageName: String, token: AtomicInteger) {
        val method = packageSizeInfoMethod ?: return
        // enabled is read once, when the job starts.
        if (!enabled.get()) return
        pending.incrementAndGet()
        try {
            val result = CompletableDeferred<PackageStats?>()
            val observer = object : IPackageStatsObserver.Stub() {
                override fun onGetStatsCompleted(stats: PackageStats?, succeeded: Boolean) {
                    result.complete(if (succeeded) stats else null)
                }
            }
            method.invoke(packageManager, packageName, observer)
            // A timeout and a failed or null result both return here without counting.
            val stats = withTimeoutOrNull(timeoutMs) { result.await() } ?: return
            // The total is code + data + cache, for example 10 MB + 2 MB + 1 MB = 13 MB.
            holder?.updateUninstallNotify(packageName, stats.codeSize + stats.dataSize + stats.cacheSize)
            // Jobs run in parallel on IO threads, so the counter is changed atomically.
            token.incrementAndGet()
        } finally {
            pending.decrementAndGet()
        }
    }

    companion object {
        @JvmField
        val packageSizeInfoMethod: Method? = try {
            PackageManager::class.java.getMethod("getPackageSizeInfo", String::class.java, IPackageStatsObserver::class.java)
        } catch (e: Throwable) {
            Diagnostics2.logEvent(CoroutineUtils.appContext(), "failed to find PackageManager.getPackageSizeInfo() method")
            null
        }
    }
}
