/*
 * The two collectors SummaryViewModel starts. Kind 0 follows SummaryRepository's load events for
 * the selected day and turns them into screen states (progress -> LoadingState, the finished
 * summary -> Loaded, a failure -> ModelStatusState while the model is unusable, else LoadFailed).
 * Kind 1 follows the model status: when the model becomes available while the screen shows it as
 * unusable, the selected day is loaded again. Launched as a suspend block (scope, continuation).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class SummaryStateCollector(
    private val viewModel: SummaryViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val block: suspend () -> Unit = { collect() }
        return block.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }

    private fun isSelectedDay(day: Long): Boolean =
        DateUtil.startOfDay(day) == DateUtil.startOfDay(viewModel.currentDate.longValue)

    suspend fun collect() {
        if (kind.toInt() == 0) {
            SummaryRepository.results.source.collect { event ->
                when (event) {
                    is SummaryProgress -> if (isSelectedDay(event.date)) {
                        viewModel.setUiState(LoadingState(event.total, event.current, event.limit))
                    }
                    is SummarySuccessEvent -> if (isSelectedDay(event.day)) {
                        viewModel.summary = event.summary
                        viewModel.cachedRecord = event.page
                        viewModel.inputPrompt = event.timeline
                        viewModel.setUiState(Loaded(event.day, event.text, event.page, event.summary, event.timeline))
                        viewModel.setBusy(false)
                    }
                    is SummaryErrorEvent -> if (isSelectedDay(event.day)) {
                        viewModel.setUiState(if (event.status in 0..2) ModelStatusState(event.status) else LoadFailed(event.day, event.status))
                        viewModel.setBusy(false)
                    }
                }
            }
        } else {
            GeminiManager.statusHolder.source.collect { status ->
                if (status is GeminiStatusCode && status.code == 3 && viewModel.getUiState() is ModelStatusState) {
                    viewModel.loadSummary(viewModel.currentDate.longValue, false)
                }
            }
        }
    }
}
