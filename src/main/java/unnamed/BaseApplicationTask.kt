/*
 * PackageStatsCollector kind 2 (BaseApplication.onTrimMemory's block, as TrimMemoryCoroutine): records
 * the trim level in the app's debug log, run on TaskRunner's background executor.
 */
package unnamed

class BaseApplicationTask(@JvmField val app: BaseApplication, @JvmField val level: Int) : Runnable {
    override fun run() = DebugLog.log(app, "ON_TRIM_MEMORY $level")
}
