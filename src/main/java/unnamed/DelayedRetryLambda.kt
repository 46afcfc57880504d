/*
 * Polls model preparation every three seconds and reacts to its status code. Repeated failures
 * publish an error or fallback state, and status 3 publishes an unavailable state; each path
 * resets the tracker's jobs and stops the loop.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.delayedRetry(context: Context) {
    var attempts = 0
    while (isActive) {
        // The wait comes first, so the first check runs three seconds after the call.
        delay(3000)
        try {
            // prepareModel reports its outcome as a status code
            when (DailySummaryGenerator.prepareModel()) {
                0 -> {
                    attempts++
                    if (attempts >= 3 && AiModelUsageTracker.sizeJobA?.isRunning() != true) {
                        AiModelUsageTracker.stateFlow.publish(null, ErrorState(context.getString(R.string.gpu_not_supported)))
                        AiModelUsageTracker.resetJobs()
                        return
                    }
                }
                1 -> {
                    attempts++
                    if (attempts >= 3 && AiModelUsageTracker.sizeJobA?.isRunning() != true) {
                        AiModelUsageTracker.stateFlow.publish(null, BleSingleton)
                        AiModelUsageTracker.resetJobs()
                        return
                    }
                }
                // Clears the counter, so for example 0, 0, 2, 0 leaves one attempt.
                2 -> attempts = 0
                3 -> {
                    DailySummaryGenerator.release()
                    AiModelUsageTracker.stateFlow.publish(null, UnavailableState)
                    AiModelUsageTracker.resetJobs()
                    return
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown to stop the loop, while any other error is ignored and the
            // poll repeats.
            throw e
        } catch (e: Throwable) {
        }
    }
}
