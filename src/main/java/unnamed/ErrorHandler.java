package unnamed;

/**
 * Receives the failure of a task continuation: onFailure for any throwable, setException for the
 * exception that fails the continuation's result.
 */
public interface ErrorHandler {
    void onFailure(Throwable error);

    void setException(Exception error);
}
