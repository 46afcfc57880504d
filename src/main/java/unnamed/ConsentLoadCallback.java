package unnamed;

import android.app.Activity;

public final class ConsentLoadCallback implements ConsentInfoUpdateListener, LoadListener {
    public final Activity activity;
    public final BooleanCallback2 callback;

    public ConsentLoadCallback(Activity activity, BooleanCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onLoadError(FormError ex) {
        DebugLog.logMessage(activity, "load consent form err: " +
            ConsentHelper.describeError(ex));
        callback.invoke(false);
    }

    @Override
    public void onFormLoaded(ConsentForm arg) {
        if (ConsentHelper.getConsentInformation().getConsentStatus() != 2) {
            callback.invoke(false);
            return;
        }

        if (WindowUtil.IsWndInvalid(activity)) {
            callback.invoke(false);
            return;
        }

        arg.show(activity, new ConsentFormCallback(activity, callback, (byte) 1));
    }
}
