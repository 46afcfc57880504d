/*
 * Holds a Throwable unchanged so it can be passed around as a result value.
 */
package unnamed;

public final class ErrorResult {
    public final Throwable throwable;

    public ErrorResult(final Throwable throwable) {
        this.throwable = throwable;
    }
}
