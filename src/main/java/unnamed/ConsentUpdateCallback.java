/*
 * Handles three consent events for one Activity: a finished consent-info task, a consent-form load
 * error and a refresh request. onComplete passes the consent text to ConsentHelper.updateConsent;
 * a failure there, like a load error, clears the controller's Clearable and hides the UI. refresh
 * stores the consent manager's status and the current time in the "_AdConset" preferences. It then
 * requests the consent form only when no form is required, the window is valid and the manager's
 * loader still exists, and the outcome reaches a BooleanCallback2 that wraps the callback.
 */
package unnamed;

import android.app.Activity;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentUpdateCallback implements CompletionCallback, Refreshable, ConsentListener {
    public final Activity activity;
    public final TypedWrapper callback;
    public final TypedHolder controller;

    public ConsentUpdateCallback(Activity activity, TypedHolder typedHolder, TypedWrapper typedWrapper) {
        this.activity = activity;
        this.controller = typedHolder;
        this.callback = typedWrapper;
    }

    @Override
    public void onComplete(ResultTask task) {
        Activity activity = this.activity;
        TypedHolder typedHolder = this.controller;
        TypedWrapper typedWrapper = this.callback;
        // A failed task or a null result gives null text, which is still passed to updateConsent.
        ConsentInfo consentInfo = task.isSuccessful() ? (ConsentInfo) task.getResult() : null;
        String str = consentInfo != null ? consentInfo.text : null;
        try {
            ConsentHelper.updateConsent(activity, str, typedHolder, typedWrapper);
        } catch (Throwable e) {
            DebugLog.log(activity, "update consent info err", e, false);
            e.toString();
            ((Clearable) typedHolder.value).clear();
            typedWrapper.updateVisibility(false);
        }
    }

    @Override
    public void onLoadError(ConsentFormError error) {
        DebugLog.logMessage(this.activity, "update consent info err: ".concat(ConsentHelper.getErrorMessage(error)));
        ((Clearable) this.controller.value).clear();
        this.callback.updateVisibility(false);
    }

    @Override
    public void refresh() {
        Activity activity = this.activity;
        TypedHolder typedHolder = this.controller;
        TypedWrapper typedWrapper = this.callback;
        int status = ConsentHelper.getConsentManager().getStatus();
        // r is true for status 0, 2 or 3 and false for any other status.
        boolean statusKnown = status == 2 || status == 3 || status == 0;
        AppScope scope = AppScope.current;
        PrefsInit.ensureLoaded();
        PrefFile prefFile = PrefFiles.instance.open("_AdConset");
        ParamsBuilder params = new ParamsBuilder(prefFile);
        params.putBoolean("r", statusKnown);
        params.putInt(status, "s2");
        params.putLong(System.currentTimeMillis(), "t");
        // The prefs are written before any UI decision, so the status and timestamp are saved even
        // when no form is shown.
        params.commit(false);
        ((Clearable) typedHolder.value).clear();
        // When a form is required, the UI is hidden and no request is made.
        if (ConsentHelper.isFormRequired()) {
            typedWrapper.updateVisibility(false);
        } else if (WindowUtil.IsWndInvalid(activity) || ConsentHelper.getConsentManager().loader.ref.get() == null) {
            typedWrapper.updateVisibility(false);
        } else {
            BooleanCallback2 booleanCallback2 = new BooleanCallback2(typedWrapper, (byte) 13);
            // The loader is checked a second time; if it has been cleared since the first check,
            // the request is skipped and false is reported.
            if (ConsentHelper.getConsentManager().loader.ref.get() != null) {
                try {
                    // Two separate ConsentLoadCallback instances share one BooleanCallback2, so
                    // either outcome reaches the same result callback.
                    UserMessagingPlatform.loadConsentForm(activity, new ConsentLoadCallback(activity, booleanCallback2), new ConsentLoadCallback(activity, booleanCallback2));
                } catch (Throwable e) {
                    DebugLog.log(activity, "load consent form err", e, false);
                    // A throw while requesting the form reports false, just as a missing loader
                    // does.
                    booleanCallback2.invoke(Boolean.FALSE);
                }
            } else {
                booleanCallback2.invoke(Boolean.FALSE);
            }
        }
    }
}
