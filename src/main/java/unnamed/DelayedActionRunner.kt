/*
 * Runs a deferred callback: when UsageHistoryUtil.isApi26 holds, it first suspends for 800 ms,
 * then passes the stored item index to the listener's onActivityResult.
 */
package unnamed

import android.content.Intent
import kotlinx.coroutines.delay

internal class DelayedActionRunner(
    private val listener: PermissionRequest,
    private val itemIndex: Int,
    private val requestCode: Int,
    private val launchIntent: Intent
) {

    suspend fun run() {
        if (UsageHistoryUtil.isApi26()) {
            delay(800)
        }
        this.listener.onActivityResult(itemIndex)
    }
}
