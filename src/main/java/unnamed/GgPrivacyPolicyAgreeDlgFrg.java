/*
 * The privacy-policy agreement dialog of startup step 7 (tag "a31"). Once the user agrees (the
 * base stores the agreement), a dialog shown in startup mode resumes the launcher's startup;
 * cancelling it closes the launcher.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public final class GgPrivacyPolicyAgreeDlgFrg extends PrivacyPolicyAgreeDlg {
    public static final String KEY_STARTUP_MODE = GgPrivacyPolicyAgreeDlgFrg.class.getName() + ".sm";

    public boolean startupMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            startupMode = savedInstanceState.getBoolean(KEY_STARTUP_MODE, startupMode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_STARTUP_MODE, startupMode);
    }

    @Override
    public void onPrivacyAgreed() {
        FragmentActivity act = getActivity();
        if (startupMode && act instanceof Constants) {
            ((Constants) act).resumeStartup();
        }
    }
}
