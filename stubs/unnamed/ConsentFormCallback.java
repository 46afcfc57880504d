/*
 * Stand-in for the UMP SDK's form-dismissed callback as AdLoaderUtils.showConsentForm takes it: the
 * public ConsentForm.OnConsentFormDismissedListener (UMP is not served: stubs/com/google/android/ump).
 */
package unnamed;

public interface ConsentFormCallback extends com.google.android.ump.ConsentForm.OnConsentFormDismissedListener {
}
