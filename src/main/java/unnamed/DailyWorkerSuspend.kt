/*
 * Helpers for a daily worker: one stores the current time as the last work time for this work spec
 * and package, and the other waits briefly before rescheduling.
 */
package unnamed

import com.lorsaza.gphone.base.work.blBaseCoroutineDailyWorker
import kotlinx.coroutines.delay

suspend fun saveLastWorkTime(worker: blBaseCoroutineDailyWorker, packageName: String?, updateType: Int) {
    WorkStore.dao.update(
        LastWorkTimeUpdater(packageName, worker.workSpec.id, System.currentTimeMillis(), null, updateType)
    )
}

suspend fun rescheduleAfterDelay(worker: blBaseCoroutineDailyWorker, packageName: String?) {
    delay(100L)
    blBaseCoroutineDailyWorker.cancelAndReschedule(worker, packageName)
}
