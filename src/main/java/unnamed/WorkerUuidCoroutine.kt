/*
 * Reports a worker to WorkTracker with its work name and parameter id, either tracking it or
 * starting processing, depending on kind.
 */
package unnamed

import com.lorsaza.gphone.base.work.blBaseWorker

class WorkerUuidCoroutine(val workName: String, val worker: blBaseWorker, val kind: Byte) {
    suspend fun run() {
        val uuid = worker.parameters.id
        // Any nonzero kind starts processing.
        if (kind.toInt() == 0) {
            WorkTracker.INSTANCE.trackWork(
                workName,
                uuid
            )
        } else {
            WorkTracker.INSTANCE.startProcessing(
                workName,
                uuid
            )
        }
    }
}
