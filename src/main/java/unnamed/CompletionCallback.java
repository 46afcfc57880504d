/*
 * Single-method callback that receives the finished Play services task (an OnCompleteListener).
 */
package unnamed;

public interface CompletionCallback extends com.google.android.gms.tasks.OnCompleteListener {
    void onComplete(com.google.android.gms.tasks.Task task);
}
