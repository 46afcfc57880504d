/*
 * Stand-in for androidx.appfunctions' conversion of a URI grant to the platform class
 * (android.app.appfunctions.AppFunctionUriGrant, API 36; here its stand-in): init checks nothing
 * more in this build, create builds the platform grant.
 */
package unnamed;

import android.net.Uri;

public final class GrantUtils {
    private GrantUtils() {
    }

    public static void init() {
    }

    public static android.app.appfunctions.AppFunctionUriGrant create(Uri uri, int modeFlags) {
        return new android.app.appfunctions.AppFunctionUriGrant(uri, modeFlags);
    }
}
