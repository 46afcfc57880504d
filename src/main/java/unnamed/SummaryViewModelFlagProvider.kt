/*
 * The two derived flags of SummaryViewModel: kind 0 (canGenerate) = not busy and not loading;
 * kind 1 (enabledFlag, the regenerate action) = not busy and a summary or a failure is shown.
 */
package unnamed

class SummaryViewModelFlagProvider(private val viewModel: SummaryViewModel, private val kind: Byte) : () -> Boolean {
    override fun invoke(): Boolean {
        val busy = viewModel.isBusy.value == true
        val state = viewModel.uiState.value
        return when (kind.toInt()) {
            0 -> !busy && state !is LoadingState
            else -> !busy && (state is Loaded || state is LoadFailed)
        }
    }
}
