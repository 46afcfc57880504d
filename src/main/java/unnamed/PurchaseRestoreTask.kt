/*
 * Waits the configured delay, then restores purchases on another dispatcher; cancellation retries
 * the billing connection, other errors report a connection failure, and pending is always cleared.
 */
package unnamed

import com.lorsaza.gphone.playbilling.BillingManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class PurchaseRestoreTask(
    private val delay: Short,
    private val billingManager: AuthCallStep,
    private val uiTask: RestoreRequest,
    private val purchaseProcessor: Dispatcher
) {

    suspend fun restore() {
        // The cast runs before the delay, so a payload that is not a BillingManager throws before
        // any wait or restore.
        val billingClient = billingManager.payload as BillingManager
        // A Short caps the wait at 32767 ms; zero or negative values do not wait.
        delay(delay.toLong())
        try {
            withContext(t41.碁) {
                restorePurchases(uiTask, purchaseProcessor)
            }
        } catch (e: CancellationException) {
            billingManager.retryStartConnection()
        } catch (e: Throwable) {
            billingManager.onConnectionFailed(e)
        } finally {
            // purchase processing is no longer pending, whatever the outcome
            billingClient.pending = 0
        }
    }
}
