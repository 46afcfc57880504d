/*
 * Handles a click on the privacy options preference by showing the platform's privacy options form
 * when it applies, and reports the outcome through BillingClientHolder.updatePreference. A context
 * that is not an Activity returns false, leaving the click unhandled. Every other path returns
 * true and ends in updatePreference: false when the consent flag is set, when privacy options
 * aren't required, when the window is invalid or when showing the form throws, and otherwise
 * whether the form reported no error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.ump.UserMessagingPlatform;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public final class PrivacyOptionsClickListener implements Preference.OnPreferenceClickListener {

    public PrivacyOptionsClickListener() {
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(final Preference preference) {
        Context context = preference.getContext();
        if (!(context instanceof Activity)) {
            return false;
        }

        Activity activity = (Activity) context;

        // The toast and the preference are handed to the holder, which uses them when the outcome
        // is reported.
        Toast toast = ToastHelper.makeToast(activity, R.string.bl_waiting, Toast.LENGTH_LONG);
        BillingClientHolder bill3 = new BillingClientHolder(9, toast, preference);
        // PRO: no ads and so no consent form (the licence state's consentDone flag).
        if (StartupFlags.INSTANCE.consentDone.get()) {
            bill3.updatePreference(false);
            return true;
        }

        if (!NetworkUtil.isPrivacyOptionsRequired()) {
            bill3.updatePreference(false);
            return true;
        }

        if (blBaseGgFrgWnd.IsWndInvalid(activity)) {
            bill3.updatePreference(false);
            return true;
        }

        try {
            // the form's dismissal completes (error null when it was shown and closed)
            UserMessagingPlatform.showPrivacyOptionsForm(activity, error -> bill3.updatePreference(error == null));
        } catch (Throwable th) {
            // The throwable is logged and reported as a failed outcome, so an exception from the
            // form library never propagates out of the click.
            Diagnostics2.logThrowable(activity, "show privacy options form err", th, false);
            bill3.updatePreference(false);
        }

        return true;
    }
}
