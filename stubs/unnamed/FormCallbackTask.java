/*
 * Stand-in for the UMP SDK's internal main-thread report of showConsentForm (kinds 0-3: no consent
 * information, form not loaded yet, form not required, no loaded form): each reports a FormError to
 * the dismissed callback. UMP is not served.
 */
package unnamed;

import com.google.android.ump.FormError;

public final class FormCallbackTask implements Runnable {
    private final ConsentFormCallback callback;
    private final byte kind;

    public FormCallbackTask(ConsentFormCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onConsentFormDismissed(new FormError(FormError.ErrorCode.INVALID_OPERATION, "No consent form available (" + kind + ")."));
    }
}
