/*
 * A task's failure listener (Play services OnFailureListener) as the copied task code and its
 * listeners implement it: ConfigFactory answers onFailure itself; AuthCallStep's latch role (kind
 * 11) receives the failure as onError.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public interface FailureCallback extends OnFailureListener {
    default void onError(Exception e) {
    }

    @Override
    default void onFailure(Exception e) {
        onError(e);
    }
}
