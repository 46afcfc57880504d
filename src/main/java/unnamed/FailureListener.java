/*
 * Callback that receives the exception when an operation fails.
 */
package unnamed;

public interface FailureListener {
    void onError(Exception error);
}
