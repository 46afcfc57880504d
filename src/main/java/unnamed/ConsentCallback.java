/*
 * Completes the consent step of startup (StartupStepTask 0). A consent-info update that succeeds
 * shows the consent form when one is required; a failed update, or the form's dismissal, ends the
 * pending step and startup goes on (onDone).
 */
package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final StartupStep step;

    public ConsentCallback(Activity activity, StartupStep step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (ActivityStateUtil.isWndInvalid(activity)) {
            step.complete();
            onDone(false);
            return;
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        DebugLog.log(activity, "update consent info err: " + (error != null ? error.getMessage() : null));
        step.complete();
        onDone(false);
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        if (error != null) {
            DebugLog.log(activity, "consent form err: " + error.getMessage());
        }
        step.complete();
        onDone(error == null);
    }

    /** The consent step is over (formShown: a consent form was shown); startup goes on. */
    public void onDone(boolean formShown) {
        step.proceed();
    }
}
