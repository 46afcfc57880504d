/*
 * Runs a delayed billing query: after waiting delayMillis it runs BillingQueryBlock on the main
 * dispatcher, sends cancellation to listener.onStop and other failures to listener.setException,
 * and then resets the manager's delayMillis to zero.
 */
package unnamed

import com.lorsaza.gphone.playbilling.BillingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class BillingRetryLambda(
    private val delayMillis: Long,
    private val listener: ModeDispatcher,
    private val skuList: TopAppsListFragment,
    private val request: TaskDispatcher
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutine: CoroutineScope) {
        val mgr = listener.target as BillingManager
        // A cancellation during this wait escapes before the try, so it skips both callbacks and
        // the reset.
        delay(delayMillis)
        try {
            try {
                withContext(AppDispatchers.MAIN, BillingQueryBlock(skuList, request))
            } catch (e: CancellationException) {
                listener.onStop()
            } catch (e: Throwable) {
                listener.setException(e)
            }
        } finally {
            mgr.delayMillis = 0L
        }
    }
}
