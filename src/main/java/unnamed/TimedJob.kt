/*
 * Runs one step block through the host's mutator while the host is marked busy, then settles its
 * pending requests: resumed on success, then cancelled in every case, with the cause passed only
 * when the coroutine itself was cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import java.util.concurrent.CancellationException

class JobCell(
    private val host: JobHost,
    private val target: JobTarget,
    private val settings: JobSettings,
    private val time: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val requests = host.requests
        // Only a cancellation is handed on to the pending requests; any other failure passes null.
        var cancellation: CancellationException? = null
        val job = scope.coroutineContext.job
        try {
            host.busy = true
            host.mutator.run(RunPriority.Default, StepBlock(target, host, settings, time, job, null))
            requests.resumeAll()
        } catch (e: CancellationException) {
            cancellation = e
            throw e
        } finally {
            // Reset in finally so the flags clear on failure too.
            host.busy = false
            requests.cancelAll(cancellation)
            host.tracking = false
        }
    }
}
