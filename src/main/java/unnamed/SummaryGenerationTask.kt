/*
 * One AI summary load for a day (SummaryViewModel.loadSummary launches it in SummaryRepository's
 * scope): checks the on-device model, builds the day's usage report (DailyReportCollector),
 * has the model summarise it (DailySummaryGenerator), stores daily_summary.md and daily_input.md
 * in the day's folder, renders the page for the shown tier (SummaryCache.load) and publishes the
 * result. Progress, the model being unusable (its status) and failures (status -1) are published
 * on SummaryRepository.mutableResults too. Launched as a suspend block (scope, continuation).
 */
package unnamed

import android.content.Context
import java.io.File
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException

class SummaryGenerationTask(
    private val context: Context,
    private val day: Long,
    private val fullTier: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val block: suspend () -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }

    private fun publish(event: Any) {
        SummaryRepository.mutableResults.updateState(null, event)
    }

    suspend fun run() {
        try {
            val status = GeminiManager.refresh().code
            if (status != 3) {
                publish(SummaryErrorEvent(status, day))
                return
            }
            val report = DailyReportCollector(day, { step, total -> publish(SummaryProgress(day, step, total, total)) }, context).collect()
            if (report == null) {
                publish(SummaryErrorEvent(-1, day))
                return
            }
            val result = DailySummaryGenerator.generateSummary(report)
            if (result == null) {
                publish(SummaryErrorEvent(-1, day))
                return
            }
            val dateKey = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(day))
            val dir = SummaryFiles.dayDir(context, dateKey)
            dir.mkdirs()
            File(dir, "daily_summary.md").writeText(result.text, StandardCharsets.UTF_8)
            File(dir, "daily_input.md").writeText(report.logText, StandardCharsets.UTF_8)
            val page = SummaryCache.load(context, dateKey, fullTier)
            publish(SummarySuccessEvent(day, page?.html ?: result.text, page, result, report.logText))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            publish(SummaryErrorEvent(-1, day))
        }
    }
}
