/*
 * Runs one scheduling job chosen by jobIndex. Indices 0 to 2 run BackgroundContextTask on the
 * background dispatcher with kinds 0, 2 and 4. Index 3 schedules or cancels the daily refresh
 * according to MostUsedAppsScheduler.shouldRun. Any other index schedules or cancels the update
 * itself.
 */
package unnamed

import android.content.Context

import kotlinx.coroutines.withContext

class MostUsedAppsScheduleBlock(
  private val context: Context,
  private val jobIndex: Int,
) {
  suspend fun run(): Any? {
    when (jobIndex) {
      0 -> withContext(AppDispatchers.background, BackgroundContextTask(context, null, 0))
      1 -> withContext(AppDispatchers.background, BackgroundContextTask(context, null, 2))
      2 -> withContext(AppDispatchers.background, BackgroundContextTask(context, null, 4))
      3 -> {
        val scheduler = MostUsedAppsScheduler
        val shouldRun = scheduler.shouldRun(context, null, false)
        if (shouldRun) {
          try {
            DailyRefreshScheduler.scheduleDailyRefresh(context)
          } catch (throwable: Throwable) {
            AppLog.logThrowable(
              context,
              "RefreshMostUsedAppsDailyWorker schedule err",
              throwable,
              false,
            )
          }
        } else {
          DailyRefreshScheduler.cancelDailyRefresh(context)
        }
      }
      else -> {
        val scheduler = MostUsedAppsScheduler
        val shouldRun = scheduler.shouldRun(context, null, false)
        if (shouldRun) {
          // Only this path returns something other than Unit.
          return scheduler.scheduleUpdate(context)
        } else {
          scheduler.cancelUpdate(context)
        }
      }
    }
    return Unit
  }
}
