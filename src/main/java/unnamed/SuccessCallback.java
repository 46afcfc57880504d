/*
 * A task's success listener (Play services OnSuccessListener) whose implementer receives the
 * result as onComplete (AuthCallStep's latch role, kind 11).
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

public interface SuccessCallback extends OnSuccessListener<Object> {
    void onComplete(Object result);

    @Override
    default void onSuccess(Object result) {
        onComplete(result);
    }
}
