/*
 * Adapter that lets KeyEventDispatcher hand key events to an AppCompatDialog's
 * superDispatchKeyEvent, passing back the dialog's boolean result.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.KeyEventDispatcher;

public final class DialogKeyDispatcher implements KeyEventDispatcher.Component {
    public final AppCompatDialog dialog;

    public DialogKeyDispatcher(AppCompatDialog appCompatDialog) {
        dialog = appCompatDialog;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return dialog.superDispatchKeyEvent(event);
    }
}
