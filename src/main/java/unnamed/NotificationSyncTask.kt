/*
 * Handles one sync request by asking DailySummaryGenerator.prepareModel for a status code and
 * answering through ModelUsageUtil.dispatcher with events tagged by requestId. Only code 3 builds
 * a report. It collects the summary on the background dispatcher, emits steps 4 and 5 of 5, finds
 * a model and then emits ReportReadyEvent. Any other throwable becomes DownloadFailed, while
 * cancellation propagates.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal class NotificationSyncTask(
    private val context: Context,
    private val requestId: Long,
    private val forceRefresh: Boolean,
) {
    suspend fun run() {
        try {
            // Runs on every request before the status is known; an exception here skips all status
            // handling and reaches the outer catch.
            UsageReportHelper.cleanExpiredSummaries(context)

            val resultCode = DailySummaryGenerator.prepareModel()

            // Code 0 and any value outside 0..3 send the same NotificationEvent, so a returned 7
            // behaves exactly like 0.
            when (resultCode) {
                0 -> {
                    ModelUsageUtil.dispatcher.updateState(
                        null,
                        NotificationEvent(requestId, context.getString(2131886434))
                    )
                }

                1 -> {
                    ModelUsageUtil.dispatcher.updateState(null, PermissionEvent(requestId))
                }

                2 -> {
                    // The state below is read only after StartupDataLoader has finished on the
                    // loading dispatcher.
                    withContext(AppDispatchers.loading, StartupDataLoader(context, null, 0))

                    val currentState = ModelStateHolder.instance.state.value
                    // Any state that is not SuccessState reports 0; otherwise that state's error
                    // field becomes the DownloadProgress count.
                    val remaining = if (currentState is SuccessState) currentState.error else 0
                    ModelUsageUtil.dispatcher.updateState(null, DownloadProgress(remaining, requestId))
                }

                3 -> {
                    val summary: DailySummary = withContext(
                        AppDispatchers.background,
                        DailyReportCollector(requestId, DelayedTask2(requestId), context, null)
                    )
                    // All three conditions must hold; a summary with zero time but one entry still
                    // continues to the model step.
                    if (summary.totalTime == 0L && summary.entries.isEmpty() && summary.eventCount == 0) {
                        ModelUsageUtil.dispatcher.updateState(null, EmptySummaryEvent(requestId))
                        return
                    }
                    ModelUsageUtil.dispatcher.updateState(
                        null,
                        StepProgressEvent(requestId, 4, 5, ModelUsageUtil.stepProgress(4, 5))
                    )
                    // The wait happens only while initState is 0, for at most 120000 ms, which is
                    // two minutes.
                    if (App.getInstance().initState == 0) {
                        try {
                            awaitCondition(120000L, ReadyCheck(6))
                        } catch (ignored: Throwable) {
                            currentCoroutineContext().ensureActive()
                            // A failed or timed-out wait does not stop the report
                        }
                    }

                    val model = DailySummaryGenerator.findModel(summary)
                    // A missing model ends the request with lastError as the detail, and step 5 is
                    // never emitted.
                    if (model == null) {
                        val reason = DailySummaryGenerator.lastError
                        ModelUsageUtil.dispatcher.updateState(
                            null,
                            DownloadFailed(requestId, context.getString(2131886446), reason)
                        )
                        return
                    }
                    ModelUsageUtil.dispatcher.updateState(
                        null,
                        StepProgressEvent(requestId, 5, 5, ModelUsageUtil.stepProgress(5, 5))
                    )
                    // forceRefresh affects only this report build.
                    val report: ReportResult = withContext(
                        AppDispatchers.background,
                        ReportBuilder(context, forceRefresh, model, summary, null)
                    )
                    ModelUsageUtil.dispatcher.updateState(
                        null,
                        ReportReadyEvent(requestId, report.text, report, model, summary.label)
                    )
                }

                else -> {
                    ModelUsageUtil.dispatcher.updateState(
                        null,
                        NotificationEvent(requestId, context.getString(2131886434))
                    )
                }
            }
        } catch (e: Throwable) {
            // Rethrowing cancellation stops the coroutine instead of reporting it as a failed
            // download.
            if (e is CancellationException) throw e
            // Falls back to message and then to the class name, so an exception with no message
            // reports, for example, "IllegalStateException".
            val detail = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
            ModelUsageUtil.dispatcher.updateState(
                null,
                DownloadFailed(requestId, context.getString(2131886446), detail)
            )
        }
    }
}
