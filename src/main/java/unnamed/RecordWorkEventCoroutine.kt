/*
 * Records the worker's id, the current wall-clock time and status under tag in WorkStore.
 */
package unnamed

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker

suspend fun blBaseCoroutineWorker.recordWorkEvent(tag: String, status: Int) {
    WorkStore.store.update(LastWorkTimeUpdater(tag, this.id, System.currentTimeMillis(), null, status))
}
