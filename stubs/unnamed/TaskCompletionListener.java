/*
 * Stand-in for GMS Tasks' OnCompleteListener as TaggedHolder2 kind 19 implements it (drops its listener key from
 * the registry when the task completes).
 */
package unnamed;

public interface TaskCompletionListener {
    void onComplete(com.google.android.gms.tasks.Task task);
}
