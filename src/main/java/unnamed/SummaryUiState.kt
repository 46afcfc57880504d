/*
 * The AI daily summary screen's states (SummaryViewModel.uiState): the one-time intro, loading
 * progress (LoadingState(total, current, limit)), the on-device model being unusable
 * (ModelStatusState), a shown summary (Loaded) and a failed generation (LoadFailed). The
 * SummaryUiState marker itself is Java (LoadingState, a Java class, implements it too).
 */
package unnamed

/** First visit with no stored summaries: the intro with its start button. */
data class IntroState(@JvmField val buttonText: String) : SummaryUiState

/** The model cannot be used; status 0 unavailable, 1 downloadable, 2 downloading. */
data class ModelStatusState(@JvmField val status: Int) : SummaryUiState

/** A summary for day: the rendered page, its text, the model result and the model input. */
data class Loaded(
    @JvmField val day: Long,
    @JvmField val text: String,
    @JvmField val page: FetchResult?,
    @JvmField val summary: ListenerState?,
    @JvmField val timeline: String?
) : SummaryUiState

/** Generation for day failed; status is the model status at that time (0 when unknown). */
data class LoadFailed(@JvmField val day: Long, @JvmField val status: Int) : SummaryUiState
