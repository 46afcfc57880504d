/*
 * The parent job of an app-wide scope whose jobs fail independently: getInstance() = a new
 * SupervisorJob (AiModelUsageTracker's scope).
 */
package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

object ZeroSettings {
    @JvmStatic
    fun getInstance(): CompletableJob = SupervisorJob()
}
