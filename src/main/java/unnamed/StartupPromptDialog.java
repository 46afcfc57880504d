/*
 * The consent prompt the windows show once the app has been used ImageUtils.getCachedMax()
 * sessions (BaseWnd2.onPostCreate): may usage and crash diagnostics be sent? Allow stores the choice
 * as the settings switch does (ConsentToggleAction kind 0: "udc" false under "_Crashlytics",
 * collection on), No stores "udc" true (collection off). Either answer is remembered under TAG in
 * "DontAskAgainDlgs" (as PrivacyPolicyAgreeDlg records its agreement), so needsPrompt answers 0
 * afterwards; a dismissed prompt asks again at a later start.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

public final class StartupPromptDialog extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = StartupPromptDialog.class.getName();
    public static final String PREFS_NAME = "DontAskAgainDlgs";

    /**
     * 1 when the prompt is due: the user has not answered it yet (or force is set); 0 otherwise.
     */
    public static int needsPrompt(Context context, boolean force) {
        if (force) {
            return 1;
        }
        PrefStore prefs = MultiProcessPreferencesManager.getPreferences(context, PREFS_NAME);
        return prefs != null && prefs.getBoolean(TAG, false) ? 0 : 1;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.consent_title)
                .setMessage(R.string.startup_consent_message)
                .setPositiveButton(R.string.bl_allow, this)
                .setNegativeButton(R.string.bl_no, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = requireContext().getApplicationContext();
        boolean allow = which == DialogInterface.BUTTON_POSITIVE;
        new ConsentToggleAction(0).invoke(context, !allow);
        PrefsEditor editor = new PrefsEditor(MultiProcessPreferencesManager.getPreferences(context, PREFS_NAME));
        editor.putBoolean(TAG, true);
        editor.apply();
    }
}
