/*
 * Stand-in for the UMP SDK's internal consent-form loader as TaggedRunnable kind 17 calls it:
 * request(onLoaded, onFailed). The UMP SDK is not served (stubs/com/google/android/ump): no form ever
 * loads, so a request always fails (also load/show of AdLoaderUtils' consent-form copies).
 */
package unnamed;

public final class ConsentForm {
    public void request(FileLocator onLoaded, Object onFailed) {
        if (onFailed instanceof Runnable) {
            ((Runnable) onFailed).run();
        }
    }

    /** AdLoaderUtils.requestForm's load: no form loads without the UMP SDK, so the failure callback hears it. */
    public void load(ConsentLoadCallback onLoaded, ConsentLoadCallback onFailed) {
        onFailed.onLoadError(new com.google.android.ump.FormError(com.google.android.ump.FormError.ErrorCode.INTERNAL_ERROR, "consent SDK not available"));
    }

    /** AdLoaderUtils.showConsentForm's show: nothing to show; the callback hears the form closed with an error. */
    public void show(android.app.Activity activity, ConsentFormCallback callback) {
        callback.onConsentFormDismissed(new com.google.android.ump.FormError(com.google.android.ump.FormError.ErrorCode.INTERNAL_ERROR, "consent SDK not available"));
    }
}
