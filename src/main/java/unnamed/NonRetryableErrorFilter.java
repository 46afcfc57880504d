package unnamed;

public final class NonRetryableErrorFilter extends RootedNode {
    public NonRetryableErrorFilter(CancelRecord cancelRecord) {
        super(cancelRecord);
    }

    /**
     * Returns false for every throwable, including null.
     */
    @Override
    public boolean isRetryable(Throwable th) {
        return false;
    }
}
