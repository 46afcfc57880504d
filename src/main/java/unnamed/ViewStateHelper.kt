/*
 * Runs the usage-limit check on one dispatcher, then schedules jobs with its result on another.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.withContext

object ViewStateHelper: ExportHelper() {
    val KEY = ViewStateHelper::class.java.name+".su"
    suspend fun showIfAllowed(context: Context, extra: String?, upgradeMsgIfUnallowed: Boolean) {
        val allowed = withContext(t41.碁) {
            usageLimitChecker(context, extra, upgradeMsgIfUnallowed)
        }!!
        withContext(t41.鷯) {
            scheduleJobsLambda(context, allowed)
        }
    }
}
