/*
 * Registers or unregisters a worker's id under the given name through DefaultCompat, with the id
 * taken from the worker's parameters: type 0 registers, and any other byte unregisters.
 */
package unnamed

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker

class WorkerRunCoroutine(
    private val name: String,
    private val worker: blBaseCoroutineWorker,
    private val type: Byte
) {

    suspend operator fun invoke() {
        val workerId = worker.workerParams.id
        when (type) {
            0.toByte() -> {
                DefaultCompat.registerWork(name, workerId)
            }
            else -> {
                DefaultCompat.unregisterWork(name, workerId)
            }
        }
    }
}
