/*
 * Routes clicks on the AskAiWnd screen by a mode byte fixed at construction. Modes 0 and 1 open a
 * date picker for the start or end of a range. Mode 2 either runs an export or sends the user to
 * the export permission or purchase flow. Any other mode copies the prompt to the clipboard. Every
 * branch reads the window's state at click time, so it uses the current view-model values, not
 * those seen when the listener was built.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorsaza.gphone.uninstaller.wnd.AskAiWnd;
import com.lorsaza.gphone.uninstaller.wnd.AskAiExportHandler;
import com.google.android.material.textfield.TextInputLayout;

public final class AskAiClickListener implements View.OnClickListener {
    public final byte mode;

    public final AskAiWnd window;

    public AskAiClickListener(AskAiWnd outer, byte mode) {
        this.mode = mode;
        this.window = outer;
    }

    @Override
    public final void onClick(View view) {
        byte theMode = this.mode;
        AskAiWnd activity =
                this.window
                ;

        switch (theMode) {
            case 0:
                long startMillis = activity.getViewModel().startMillis;
                // The start and end pickers differ only in the boolean stored under "be": true
                // here, false for the end picker. The receiver can use it to tell which bound the
                // picked date sets.
                Bundle startArgs = SchemaBuilder.bundleOf("be", true);
                // The current startMillis is passed as the picker's initial value, with 0L as the
                // final argument.
                DatePickerLauncher.show(activity, activity.getSupportFragmentManager(), startArgs, startMillis, 0L);
                break;

            case 1:
                long endMillis = activity.getViewModel().endMillis;
                Bundle endArgs = SchemaBuilder.bundleOf("be", false);
                DatePickerLauncher.show(activity, activity.getSupportFragmentManager(), endArgs, endMillis, 0L);
                break;

            case 2:
                AskAiExportHandler exportHandler = activity.callbacks;
                if (exportHandler == null) {
                    exportHandler = null;
                }
                ExportPrefs prefs = exportHandler.prefs;
                AskAiWnd handlerWindow = exportHandler.window;
                PermissionState permissionState = PermissionState.INSTANCE;
                // Export runs directly only when the permission is held and no request is pending.
                // Otherwise startExport goes through the permission path on the handler's window.
                if (permissionState.hasPermission(handlerWindow) && !permissionState.pending.get()) {
                    // With permission in place, all three checks must pass: prefs is non-null, its
                    // gate allows the window, and canExport is true. If any one fails, the
                    // purchase dialog is shown instead of exporting.
                    if (prefs != null && prefs.gate.isAllowed(handlerWindow) && prefs.canExport()) {
                        prefs.runExport();
                    } else {
                        AppUsageSettings.showPurchaseDialog(handlerWindow);
                    }
                } else {
                    exportHandler.startExport(handlerWindow);
                }
                break;

            default:
                // The clip's label is the prompt layout's hint and its content is the input's
                // current text, so the copied text matches what is on screen at the moment of the
                // click.
                Object clipboard = activity.getSystemService(
                        ClipboardManager.class);
                ((ClipboardManager) clipboard).setPrimaryClip(ClipData.newPlainText(((TextInputLayout) activity.promptLayout.getValue()).getHint(), ((EditText) activity.promptInput.getValue()).getText()));
                break;
        }
    }
}
