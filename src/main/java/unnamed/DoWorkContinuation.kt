package unnamed

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker

/**
 * Suspend block that runs the worker's work and returns its result.
 */
class DoWorkContinuation(private val worker: blBaseCoroutineWorker) {
    /**
     * Suspends until the worker's runWork finishes and returns its result unchanged.
     */
    suspend operator fun invoke(): Any? = worker.runWork()
}
