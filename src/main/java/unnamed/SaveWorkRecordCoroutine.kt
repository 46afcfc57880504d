/*
 * Stores the current wall-clock time in the work store as the named work's last run, keyed by the
 * worker's id.
 */
package unnamed

import com.lorsaza.gphone.base.work.blBaseWorker
import java.util.UUID

class SaveWorkRecordCoroutine(
    private val workName: String,
    private val worker: blBaseWorker
) {
    suspend fun execute() {
        val id: UUID = worker.params.id
        val currentTime = java.lang.System.currentTimeMillis()
        WorkStore.instance.update(LastWorkTimeUpdater(workName, id, currentTime))
    }
}
