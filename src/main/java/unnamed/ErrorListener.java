/*
 * Receives the exception of a failed request (CoroutineAction kind 2 hands it over on the
 * coroutine's dispatcher; FailureListener is the same role of kind 3).
 */
package unnamed;

public interface ErrorListener {
    void onError(Exception error);
}
