/*
 * A suspend block handed to CoroutineLauncher (R8 merged several launch lambdas under this name; only
 * the kind PackageSizeCollector builds is written here). Kind 4: one package's size query of
 * PackageSizeCollector.collectSizes, as PackageSizeNotifier.getPackageSize does it: skipped when the run is cancelled or
 * the hidden getPackageSizeInfo is missing; otherwise it holds a running slot, waits for the observer up
 * to the collector's timeout, reports the stats to the cache store and counts the package in sum.
 */
package unnamed

import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageStats
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class LaunchBlock(
    @JvmField val collector: PackageSizeCollector,
    @JvmField val packageName: String,
    @JvmField val sum: IntHolder2,
    continuation: Continuation<*>?,
    @JvmField val kind: Int
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    // Starts run(scope) as the launched coroutine's body (a plain Function2, as CoroutineLauncher takes it).
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run(this) }
        return block.startCoroutineUninterceptedOrReturn(scope, completion)
    }

    suspend fun run(scope: CoroutineScope) {
        val method = PackageSizeCollector.packageSizeInfoMethod ?: return
        if (collector.cancelled.get()) return
        collector.runningCount.incrementAndGet()
        try {
            val result = CompletableDeferred<PackageStats?>()
            val observer = object : IPackageStatsObserver.Stub() {
                override fun onGetStatsCompleted(stats: PackageStats?, succeeded: Boolean) {
                    result.complete(if (succeeded) stats else null)
                }
            }
            method.invoke(collector.packageManager, packageName, observer)
            // A failed query and an answer missing after the timeout are not counted.
            val stats = withTimeoutOrNull(collector.timeoutMillis) { result.await() } ?: return
            collector.cacheStore.onGetStats(stats, true)
            // The blocks run in parallel.
            synchronized(sum) {
                sum.value++
            }
        } finally {
            collector.runningCount.decrementAndGet()
        }
    }
}
