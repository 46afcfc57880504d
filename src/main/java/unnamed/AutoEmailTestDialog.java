/*
 * The "send a test e-mail" step of the auto e-mail settings (tag "aoj", shown by
 * AutoEmailHelper.showAutoEmailPrompt). While it is shown, yesterday's daily usage summary is
 * sent once, manually (nothing is stored in the pending-summary store), on a background thread;
 * a success records "auto_email_test_last_sent". The outcome is shown as a toast and the dialog
 * closes itself.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;

public final class AutoEmailTestDialog extends AppCompatDialogFragment {
    private boolean started;
    // The instance currently on screen; a recreated dialog replaces the one that started sending.
    private static AutoEmailTestDialog current;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // A restored dialog does not send again.
        started = savedInstanceState != null;
        current = this;
    }

    @Override
    public void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setIndeterminate(true);
        dialog.setMessage(getString(R.string.prefs_item_send_test));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (started) {
            return;
        }
        started = true;
        final Context app = requireContext().getApplicationContext();
        new Thread(() -> {
            String error;
            try {
                GmailSender client = AutoEmailHelper.buildGmailClient(app);
                error = client == null ? "no account"
                        : AutoEmailHelper.sendSummaryEmail(app, client, System.currentTimeMillis(), 1, false, true);
            } catch (Throwable t) {
                error = String.valueOf(t);
            }
            if (error == null) {
                PrefsAccess.put(System.currentTimeMillis(), "auto_email_test_last_sent");
                MyBackupAgent.notifyDataChanged(app);
            }
            final String result = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast.makeText(app, result == null ? app.getString(android.R.string.ok) : result, Toast.LENGTH_LONG).show();
                AutoEmailTestDialog shown = current;
                if (shown != null && shown.isAdded()) {
                    shown.dismissAllowingStateLoss();
                }
            });
        }, "AutoEmailTest").start();
    }
}
