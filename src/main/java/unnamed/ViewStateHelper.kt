/*
 * Runs the usage-limit check on one dispatcher, then schedules jobs with its result on another.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ViewStateHelper: ExportHelper() {
    val KEY = ViewStateHelper::class.java.name+".su"
    suspend fun showIfAllowed(context: Context, extra: String?, upgradeMsgIfUnallowed: Boolean) {
        // The import itself (PreferenceWriteBlock: provider batch on import/file/<path>) runs on
        // the IO dispatcher; its result goes to ScheduleJobsLambda block 11 (last_restore time and
        // RestoreEvent(success)) on the main thread.
        val allowed = withContext(Dispatchers.IO) {
            PreferenceWriteBlock(upgradeMsgIfUnallowed, context, extra, null).invokeSuspend(Unit) as Boolean
        }
        withContext(Dispatchers.Main) {
            ScheduleJobsLambda(allowed, context, 11.toByte())(null)
        }
    }
}
