/*
 * Runs one job chosen by type. Type 0 waits delayTime milliseconds and then performs a
 * DelayedAction; failures other than cancellation go to DeferredTask.forError. Types 1 to 4 and
 * every other value poll a chart fragment every 50 ms until its view or model reports ready, then
 * pass delayTime to its update and stop. None of the polling loops has a timeout.
 */
package unnamed

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.DailyUsageHeatmapFrg
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * target must be the class that matches type, or the cast in the chosen branch throws
 * ClassCastException.
 */
suspend fun refreshChartLoop(delayTime: Long, target: Any, type: Int) {
    when (type) {
        0 -> {
            val action = target as DelayedAction
            try {
                if (delayTime > 0L) {
                    delay(delayTime)
                }
                action.perform()
            } catch (e: CancellationException) {
                // cancellation is passed on to the caller
                throw e
            } catch (e: Exception) {
                // Errors here are reported rather than thrown, so the caller keeps running after a
                // failed action.
                DeferredTask.forError(e)
            }
        }
        1 -> {
            val t = target as DailyUsageHeatmapFrg
            // This loop ends only when the model is ready or the coroutine is cancelled; delay
            // checks for cancellation, so cancelling stops the wait.
            while (true) {
                if (t.categoryModel().isReady()) {
                    t.categoryModel().update(delayTime)
                    break
                }
                delay(50)
            }
        }
        2 -> {
            val t = target as PercentageChartFrg
            while (true) {
                if (t.chartView().isReady()) {
                    t.chartView().update(delayTime)
                    break
                }
                delay(50)
            }
        }
        3 -> {
            val t = target as UsageTimeBarChartFrg
            while (true) {
                if (t.chartView().isReady()) {
                    t.chartView().update(delayTime)
                    break
                }
                delay(50)
            }
        }
        4 -> {
            val t = target as UsageTimeLineChartFrg
            while (true) {
                if (t.chartView().isReady()) {
                    t.chartView().update(delayTime)
                    break
                }
                delay(50)
            }
        }
        else -> {
            // Any type outside 0 to 4, including negative values, lands here and uses the TimeMode
            // line chart fragment, not type 4's class of the same name.
            val t = target as com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg
            while (true) {
                if (t.chartView().isReady()) {
                    t.chartView().update(delayTime)
                    break
                }
                delay(50)
            }
        }
    }
}
