/*
 * Dialog asking for a new folder name, prefilled from the "n" argument, with Cancel and OK
 * buttons; OK is handled by createFolder. The host is cast to MySelectDirWnd, so any other
 * host fails with ClassCastException. The keyboard is requested both through the text field and
 * through the dialog window's soft input mode.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.MySelectDirWnd;

public class CreateFolderDialog extends BaseAlertFragment {
    public static final String TAG = CreateFolderDialog.class.getName();
    public static final int DEFAULT_FLAGS = 0;
    public EditText edit;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final String name = requireArguments().getString("n");

        final MySelectDirWnd activity = (MySelectDirWnd) requireActivity();
        View frg = activity.getLayoutInflater().inflate(R.layout.gab_select_dir_create_folder_dlg, null, false);

        edit = (EditText) ViewFinder2.findRequiredView(frg, R.id.folder_name);

        edit.setText(name);

        final EditText edit = this.edit;
        // Before the field is attached to a window, focus handling is deferred to a
        // KeyboardAttachListener; once attached, the keyboard is shown at once, but only if focus
        // is granted.
        if (!edit.isAttachedToWindow()) {
            edit.addOnAttachStateChangeListener(new FocusRequestOnAttachListener(edit, edit, activity, 1));
        } else {
            if (edit.requestFocus()) {
                // show the soft keyboard
                final WindowInsetsControllerCompat compat = new WindowInsetsControllerCompat(activity.getWindow(), edit);
                compat.show(WindowInsetsCompat.Type.ime());
            }
        }

        final AlertDialog.Builder dlg = DialogBuilders.createDialogBuilder(activity)
                .setTitle(R.string.bab_create_folder_name)
                .setView(frg)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> createFolder());

        final AlertDialog alert = dlg.create();

        final Window w = alert.getWindow();
        if (w != null) {
            // Forces the soft keyboard visible when the dialog window appears, covering the case
            // where the field-level request does not take effect.
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        return alert;
    }

    /**
     * OK: creates the typed folder inside the window's current directory. On success the window
     * keeps the name (offered again next time) and lists the new folder; otherwise a toast shows
     * the name that could not be created.
     */
    private void createFolder() {
        final String name = edit.getText().toString().trim();
        if (!(getActivity() instanceof MySelectDirWnd) || TextUtils.isEmpty(name)) {
            return;
        }
        final MySelectDirWnd wnd = (MySelectDirWnd) getActivity();
        final File parent = wnd.currentDir;
        final File dir = parent != null ? new File(parent, name) : null;
        if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
            wnd.newDirName = name;
            wnd.listDir(dir);
        } else {
            Toast.makeText(wnd, name, Toast.LENGTH_SHORT).show();
        }
    }
}
