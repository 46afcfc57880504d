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
                long startMillis = activity.getViewModel().startTime;
                // The start and end pickers differ only in the boolean stored under "be": true
                // here, false for the end picker. The receiver can use it to tell which bound the
                // picked date sets.
                Bundle startArgs = SchemaBuilder.bundleOf("be", true);
                // The current startMillis is passed as the picker's initial value, with 0L as the
                // final argument.
                PolicyUtils.showDatePicker(activity, activity.getSupportFragmentManager(), startArgs, startMillis, 0L);
                break;

            case 1:
                long endMillis = activity.getViewModel().endTime;
                Bundle endArgs = SchemaBuilder.bundleOf("be", false);
                PolicyUtils.showDatePicker(activity, activity.getSupportFragmentManager(), endArgs, endMillis, 0L);
                break;

            case 2:
                AskAiExportHandler exportHandler = activity.callbacks;
                if (exportHandler == null) {
                    exportHandler = null;
                }
                ConfirmDialogFragment prefs = exportHandler.prefs;
                AskAiWnd handlerWindow = exportHandler.wnd;
                LicenseState licenseState = LicenseState.INSTANCE;
                // Export runs directly unless a licence is needed and PRO was not bought (as
                // ExportToCsvWnd does). Locked: the rewarded-ad offer when it is on and ready,
                // else the purchase dialog.
                if (licenseState.needsLicense(handlerWindow) && !licenseState.unlocked.get()) {
                    if (prefs != null && prefs.isOfferEnabled(handlerWindow) && prefs.isReady()) {
                        prefs.showDialog();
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
