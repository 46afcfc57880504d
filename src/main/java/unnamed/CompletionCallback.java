/*
 * Single-method callback that receives the f6 task on completion.
 */
package unnamed;

public interface CompletionCallback {
    void onComplete(f6 task);
}
