/*
 * Receives the result of loading a consent form. It calls callback with false whenever the form is
 * not shown: on a load failure, when the consent status value is not 2, or when the activity
 * window is invalid. When the status is 2 and the window is valid, the form is shown and the
 * callback goes to a ConsentDismissListener, which completes the flow once the form is dismissed.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform$OnConsentFormLoadFailureListener;
import com.google.android.ump.UserMessagingPlatform$OnConsentFormLoadSuccessListener;

public final class ConsentFormLoader implements UserMessagingPlatform$OnConsentFormLoadSuccessListener, UserMessagingPlatform$OnConsentFormLoadFailureListener {
    public final Activity activity;
    public final MultiCaseLambda2 callback;

    public ConsentFormLoader(Activity activity, MultiCaseLambda2 multiCaseLambda2) {
        this.activity = activity;
        this.callback = multiCaseLambda2;
    }

    @Override // com.google.android.ump.UserMessagingPlatform$OnConsentFormLoadSuccessListener
    public void 孌(ConsentForm consentForm) {
        int consentStatus = ((zzj) NetworkUtil.getConsentInformation()).欞();
        MultiCaseLambda2 multiCaseLambda2 = this.callback;
        // Only status value 2 leads to showing the form; any other value finishes with false.
        if (consentStatus == 2) {
            final Activity activity = this.activity;
            if (WindowUtils.IsWndInvalid(activity)) {
                multiCaseLambda2.invoke(false);
            } else {
                ((zzbe) consentForm).欞(activity, new ConsentDismissListener(activity, multiCaseLambda2, 1));
            }
        } else {
            multiCaseLambda2.invoke(false);
        }
    }

    @Override // com.google.android.ump.UserMessagingPlatform$OnConsentFormLoadFailureListener
    public void 欞(FormError formError) {
        // The described error goes to Diagnostics2 together with the activity, and only then is
        // the callback told false.
        Diagnostics2.checkEnabled(this.activity, "load consent form err: ".concat(NetworkUtil.describeError(formError)));
        this.callback.invoke(false);
    }
}
