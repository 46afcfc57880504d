/*
 * Stand-in for Compose ui's internal DialogWrapper (the window of a Compose Dialog): dismissed and its
 * content layout's composition released when the dialog leaves the composition (CleanupTask kind 1).
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentDialog;

public abstract class PopupDialog extends ComponentDialog {
    /** The dialog's content layout (DialogLayout): release = disposeComposition. */
    public ContentLayout handler;

    protected PopupDialog(Context context) {
        super(context);
    }

    public interface ContentLayout {
        void release();
    }
}
