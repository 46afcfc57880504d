/*
 * Runs one of four jobs for a captured receiver, cast to the type its kind expects, with userId
 * passed through. Kinds 0 and 1 always clear the storage for the userId, fill it and then call
 * finish, so finish comes after every add. When the collector has pending work (kind 0) or no
 * pending object (kind 1), they add an empty PackageStats for each package name. Otherwise they
 * compute a count on a background dispatcher and pass it to finish. Kind 2 submits a task to
 * TaskRunner, and any other kind shows a rewarded ad with a visibility task.
 */
package unnamed

import android.content.pm.PackageStats

import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class PackageStatsCollector(owner: Any, userId: Int, kind: Int) {

    val userId = userId
    val kind = kind
    val receiver = owner

    // The kind selects which body runs for the captured receiver.
    suspend fun run() {
        val obj = this.receiver
        val i = this.userId
        when (this.kind) {
            0 -> {
                val collector = obj as PackageSizeCollector
                val storage = collector.storage
                // A nonzero pending count skips size collection and records empty placeholder
                // stats instead.
                if (collector.pending.get() != 0) {
                    storage.clear(i)
                    for (s in collector.packageNames) {
                        storage.add(PackageStats(s), false)
                    }
                    // With placeholders, the userId is passed as both arguments to finish.
                    storage.finish(i, i)
                } else {
                    storage.clear(i)
                    val dispatcher = Dispatchers2.compute
                    // The compute dispatcher both runs the collection and is handed to
                    // collectSizes; its result must be a Number.
                    val result = withContext(dispatcher) { collector.collectSizes(dispatcher) }
                    storage.finish(i, (result as Number).toInt())
                }
            }
            1 -> {
                val loader = obj as StorageSizeCollector
                val storage = loader.storage
                storage.clear(i)
                val packageNames = loader.packageNames
                val pending = loader.pending
                val intValue: Int
                if (pending == null) {
                    intValue = i
                    for (s2 in packageNames) {
                        storage.add(PackageStats(s2), false)
                    }
                } else {
                    val statsCollector = StorageStatsCollector(loader, null)
                    // The StorageStatsCollector runs as the coroutine block on io, and its result
                    // is cast to Int for finish.
                    intValue = (withContext(Dispatchers2.io, (statsCollector) as suspend CoroutineScope.() -> Any?) as Number).toInt()
                }
                storage.finish(i, intValue)
            }
            2 -> {
                val app = obj as BaseApplication
                val task = BaseApplicationTask(app, i)
                TaskRunner.instance.submit(task)
            }
            else -> {
                // Kinds 3 and above all reach this branch.
                val watcher = obj as ScrollLayoutWatcher
                val holder = watcher.holder
                val task = ViewVisibilityTask(i, watcher, null)
                holder.showRewardedAd(task)
            }
        }
    }
}
