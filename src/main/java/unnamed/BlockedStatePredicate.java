/*
 * Two read-only checks on a SummaryViewModel, chosen by kind. Kind 0 is true once the UI state has
 * left InitialState. Any other kind is true while the state is failed or downloading, or while
 * ModelUsageUtil reports the current date in progress. Otherwise it is true only if
 * AiModelUsageTracker is running; hasData is always true, so that last step reduces to the running
 * flag.
 */
package unnamed;

public final class BlockedStatePredicate implements CloseBlock {

    public final byte kind;

    public final SummaryViewModel state;


    public BlockedStatePredicate(SummaryViewModel sm, byte kind) {
        super();
        this.kind = kind;
        this.state = sm;
    }

    @Override
    public final Object invoke() {

        byte kind = this.kind;
        boolean hasData = true;
        SummaryViewModel viewModel = this.state;

        switch (kind) {
            case 0: {
                return !(viewModel.getUiState() instanceof InitialState);
            }
            default: {
                if ((viewModel.getUiState() instanceof FailedState) ||
                        (viewModel.getUiState() instanceof DownloadingState)) {
                    return true;
                }

                if (ModelUsageUtil.INSTANCE.isInProgress(viewModel.currentDate.getTimeMillis())) {
                    return true;
                }

                if (!AiModelUsageTracker.instance.isRunning()) {
                    return false;
                }

                return hasData;
            }
        }

    }
}
