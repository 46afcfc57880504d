/*
 * Holds a non-null failure Throwable for a future that ended in error.
 */
package unnamed;

public final class FailedFuture {
    static {
        Throwable failure = new Throwable("Failure occurred while trying to finish a future.");
        new FailedFuture(failure);
    }

    public final Throwable failure;

    public FailedFuture(Throwable failure) {
        // getClass() throws NullPointerException on null, so failure is never null.
        failure.getClass();
        this.failure = failure;
    }
}
