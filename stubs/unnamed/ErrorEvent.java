/*
 * Stand-in for DataStore's Final state (androidx.datastore.core.Final, a final class): the store ended with
 * finalException; Repository.StateCache keeps it for good (ContinuationDispatcher kind 3).
 */
package unnamed;

public final class ErrorEvent {
    public final Throwable finalException;

    public ErrorEvent(Throwable finalException) {
        this.finalException = finalException;
    }
}
