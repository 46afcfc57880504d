/*
 * Callback that receives the FailureReason when an operation fails.
 */
package unnamed;

public interface FailureListener {
    void onFailure(FailureReason error);
}
