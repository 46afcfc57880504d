package unnamed;

public final class NoRetryPolicy extends ResultTask {
    @Override public final boolean shouldRetry(Throwable th) {
        return false;
    }

    public NoRetryPolicy(Deferred2 t) {
        super(t);
    }
}
