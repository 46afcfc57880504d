/*
 * Stand-in for com.google.android.ump.ConsentForm (UMP consent SDK, not served). No form is ever
 * loaded by the stand-in; showing one reports its dismissal with an error at once.
 */
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(FormError.unavailable());
    }
}
