/*
 * Sums a per-package value by launching one coroutine per package and then waiting for all of
 * them. Launches are throttled by a shared running counter. The reflective getPackageSizeInfo
 * lookup is resolved once for the whole class.
 */
package unnamed

import android.content.Context
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

class PackageSizeCollector(
    context: Context,
    @JvmField
    val cacheStore: PackageStatsListener,
    packageNames: Set<String>,
    val cancelled: AtomicBoolean
) {
    val packageManager: PackageManager
    val packageNames: MutableList<String>
    val runningCount: AtomicInteger
    val timeoutMillis: Long

    init {
        DispatcherHolder.INSTANCE
        packageManager = context.applicationContext.packageManager
        this.packageNames = CollectionUtils.toMutableList(packageNames) as MutableList<String>
        runningCount = AtomicInteger(0)
        // Devices with fewer than four processors get a 30-second limit, and the rest get 10
        // seconds.
        timeoutMillis = if (Runtime.getRuntime().availableProcessors() < 4) 30000L else 10000L
    }

    suspend fun collectSizes(context: CoroutineContext): Int {
        val jobs = ArrayList<Any?>()
        val sum = IntHolder2()
        for (packageName in packageNames) {
            // Wait while too many size queries are running at once
            while (runningCount.get() >= 15) {
                // Polls every 100 ms instead of waiting on a signal, so a freed slot is noticed
                // within one delay.
                kotlinx.coroutines.delay(100L)
            }

            val job = CoroutineLauncher.start(
                DispatcherHolder.INSTANCE,
                context,
                0,
                LaunchBlock(this, packageName, sum, null, 4),
                2
            )
            jobs.add(job)
        }

        // The sum is read only after every launched job has completed.
        kotlinx.coroutines.joinAll(*jobs.map { it as kotlinx.coroutines.Job }.toTypedArray())
        return sum.value
    }

    companion object {
        /**
         * Set to null, after a log entry, when the method cannot be found by reflection.
         */
        val packageSizeInfoMethod: Method? = try {
            PackageManager::class.java.getMethod(
                "getPackageSizeInfo",
                String::class.java,
                IPackageStatsObserver::class.java
            )
        } catch (_: Throwable) {
            DebugLog.log(PlaceUtils.getInstance(), "failed to find PackageManager.getPackageSizeInfo() method")
            null
        }
    }
}
