/*
 * Stand-in for the UMP consent checks (ConsentInformation: privacy-options requirement, can-request-ads,
 * consent status). UMP is not served: no consent is required, so the checks answer false and the status
 * is NOT_REQUIRED (1).
 */
package unnamed;

import android.app.Activity;

public final class AccessChecks {
    public static final int STATUS_NOT_REQUIRED = 1;

    private AccessChecks() {
    }

    public static boolean isAvailable(Activity activity) {
        return false;
    }

    public static boolean isEnabled(Activity activity) {
        return false;
    }

    public static boolean isGranted(Activity activity) {
        return false;
    }

    public static int getStatus() {
        return STATUS_NOT_REQUIRED;
    }
}
