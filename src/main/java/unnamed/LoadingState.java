/*
 * Field-free UsageState variant, shared as the single INSTANCE value.
 */
package unnamed;

public final class LoadingState extends UsageState implements SummaryUiState {
    public static final LoadingState INSTANCE = new LoadingState();

    /** AI summary progress: step current of total (limit = the last step); 0 for the shared INSTANCE. */
    public final int total;
    public final int current;
    public final int limit;

    public LoadingState() {
        this(0, 0, 0);
    }

    public LoadingState(int total, int current, int limit) {
        this.total = total;
        this.current = current;
        this.limit = limit;
    }
}
