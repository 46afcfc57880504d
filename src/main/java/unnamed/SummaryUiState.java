/*
 * Marker of the AI daily summary screen's states (SummaryViewModel.uiState): IntroState,
 * LoadingState, ModelStatusState, Loaded, LoadFailed.
 */
package unnamed;

public interface SummaryUiState {
}
