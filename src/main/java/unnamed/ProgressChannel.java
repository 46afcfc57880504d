/*
 * The settings dialog the preferences window opens from its kind-14 row (ActionCallable): when it closes it reports
 * under TAG, and the window (LambdaDispatcher2 kind 6) counts the result, which recomposes the settings list. The
 * dialog's own content is not in this copy of the app; what is kept is that contract.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

public final class ProgressChannel extends AppCompatDialogFragment {
    /** The result key the preferences window listens under. */
    public static final String TAG = ProgressChannel.class.getName();
    public static final ProgressChannelCompanion COMPANION = new ProgressChannelCompanion();

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isAdded()) {
            getParentFragmentManager().setFragmentResult(TAG, new Bundle());
        }
    }
}
