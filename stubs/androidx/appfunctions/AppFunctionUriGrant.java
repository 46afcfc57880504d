/*
 * Stand-in for androidx.appfunctions.AppFunctionUriGrant (androidx.appfunctions is not on Maven
 * Central). Only what the app uses: a URI with the grant mode flags for it.
 */
package androidx.appfunctions;

import android.net.Uri;

public final class AppFunctionUriGrant {
    private final Uri uri;
    private final int modeFlags;

    public AppFunctionUriGrant(Uri uri, int modeFlags) {
        this.uri = uri;
        this.modeFlags = modeFlags;
    }

    public Uri getUri() {
        return uri;
    }

    public int getModeFlags() {
        return modeFlags;
    }
}
