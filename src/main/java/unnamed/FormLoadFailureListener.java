/*
 * Told when a consent form failed to load and be cached (UMP's form-load failure callback; the UMP
 * SDK is a stand-in here).
 */
package unnamed;

import com.google.android.ump.FormError;

public interface FormLoadFailureListener {
    void onFormLoadFailure(FormError error);
}
