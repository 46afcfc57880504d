/*
 * Licence checks of the launcher: whether licensing applies (LicenseState.INSTANCE.enabled) and
 * the app's real package signature (null unless exactly one signer; see ProcessHelper).
 */
package unnamed;

import android.content.Context;
import android.content.pm.Signature;

public abstract class LicenseHelper {
    public static boolean isEnabled() {
        return LicenseState.INSTANCE.enabled.get();
    }

    public static Signature getSignature(Context context) {
        return ProcessHelper.getSignature(context);
    }
}
