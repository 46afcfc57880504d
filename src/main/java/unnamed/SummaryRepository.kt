/*
 * The app-wide state of AI summary loads, shared by every SummaryViewModel: the running load job
 * and its day, the last published event (mutableResults, read through results.source), the scope
 * loads run in, and the patterns that find the model name in a stored summary page (a data-model
 * attribute, "Local AI (name)", then the first parenthesized text). Changed while locked on the
 * object itself.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object SummaryRepository {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField
    @Volatile
    var loadJob: Job? = null

    @JvmField
    @Volatile
    var currentDay: Long? = null

    @JvmField
    val mutableResults: MutableStateFlow<Any?> = MutableStateFlow(null)

    @JvmField
    val results = Results(mutableResults)

    @JvmField
    val modelPattern = Regex("data-model=\"([^\"]+)\"")

    @JvmField
    val altModelPattern = Regex("Local AI \\(([^)]+)\\)")

    @JvmField
    val fallbackModelPattern = Regex("\\(([^)]+)\\)")

    /** True while a load for the day of `day` is running. */
    @JvmStatic
    fun isLoading(day: Long): Boolean = synchronized(this) {
        val job = loadJob
        val current = currentDay
        job != null && job.isActive && current != null && DateUtil.startOfDay(current) == DateUtil.startOfDay(day)
    }

    /** Read-only view of the published events. */
    class Results(@JvmField val source: StateFlow<Any?>)
}
