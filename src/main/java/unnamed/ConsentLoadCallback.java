/*
 * Answers the loading of the UMP consent form: a form that loaded is shown when consent is
 * REQUIRED (status 2) and the window is still valid, and the callback hears whether consent was
 * given once the form is closed; a load error or any other case answers false at once.
 */
package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.functions.Function1;

public final class ConsentLoadCallback implements UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final Activity activity;
    public final Function1 callback;

    public ConsentLoadCallback(Activity activity, Function1 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentFormLoadFailure(FormError ex) {
        DebugLog.logMessage(activity, "load consent form err: " +
            NetworkUtil.formatFormError(ex));
        callback.invoke(false);
    }

    /** The load-failure call of the copied UMP internals (AdLoaderUtils.requestForm). */
    public void onLoadError(FormError error) {
        onConsentFormLoadFailure(error);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm arg) {
        if (NetworkUtil.getConsentInformation().getConsentStatus() != 2) {
            callback.invoke(false);
            return;
        }

        if (WindowUtil.IsWndInvalid(activity)) {
            callback.invoke(false);
            return;
        }

        arg.show(activity, new Dismissed(callback));
    }

    /** The consent form was closed: consent was given when no error came with it. */
    public static final class Dismissed implements ConsentForm.OnConsentFormDismissedListener {
        public final Function1 callback;

        public Dismissed(Function1 callback) {
            this.callback = callback;
        }

        @Override
        public void onConsentFormDismissed(FormError error) {
            callback.invoke(error == null && NetworkUtil.isConsentObtained());
        }
    }
}
