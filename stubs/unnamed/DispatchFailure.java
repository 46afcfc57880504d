/*
 * Stand-in for the library's internal dispatch exception (kotlinx DispatchException role): thrown
 * when a dispatcher fails, carrying the original exception. Caught by the dead
 * CertificatePins.startUndispatched copy.
 */
package unnamed;

public final class DispatchFailure extends RuntimeException {
    public final Throwable exception;

    public DispatchFailure(Throwable exception) {
        super(exception);
        this.exception = exception;
    }
}
