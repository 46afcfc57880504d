/*
 * Preference click actions that start an activity from the settings window; kind 15 = the
 * "privacy_policy" preference (PrefFragment): opens the privacy policy page (the address the
 * first-run PrivacyPolicyAgreeDlg links to) in the browser; without a browser the click does
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

public final class ActivityClickAction implements Preference.OnPreferenceClickListener {
    public static final String PRIVACY_POLICY_URL = "https://app.example/privacy_policy.htm";

    public final int kind;
    public final Activity activity;

    public ActivityClickAction(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (kind != 15) {
            throw new IllegalStateException("ActivityClickAction kind " + kind);
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }
}
