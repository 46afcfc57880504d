/*
 * AiModelUsageTracker's download job (sizeJobA, launched by start() beside SizeTask's poll job), as the
 * launch block (scope, continuation). Kind 1: collects the selected model's download flow (ML Kit GenAI;
 * the stand-in has no model, so the flow fails at once): when the feature is not available the tracker
 * publishes the unavailable state and stops both jobs, as delayedRetry does for status 3.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class CacheTask(private val context: Context, private val completion: Any?, private val kind: Byte) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { download() }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun download() {
        check(kind.toInt() == 1) { "CacheTask kind $kind" }
        try {
            val session = DailySummaryGenerator.instance.getOrCreateSession(DailySummaryGenerator.getSelectedModel())
            session.download().collect { }
        } catch (e: GenAiUnavailableException) {
            DailySummaryGenerator.release()
            AiModelUsageTracker.stateFlow.publish(null, UnavailableState)
            AiModelUsageTracker.resetJobs()
        }
    }
}
