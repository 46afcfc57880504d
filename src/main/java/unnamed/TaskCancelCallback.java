/*
 * A Play services task's cancel listener under the name AuthCallStep implements it (kind 11 releases
 * its latch on success, failure or cancel: signal). AuthCallStep names it CancelCallback, a Java name
 * with another role (InvokeOnceHandler's base class).
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

public interface TaskCancelCallback extends OnCanceledListener {
    void signal();

    @Override
    default void onCanceled() {
        signal();
    }
}
