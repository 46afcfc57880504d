/*
 * Stand-in for the platform class android.app.appfunctions.AppFunctionUriGrant (API 36; the
 * build's android-all is API 35). Only what the app uses: a URI with the grant flags for it.
 */
package android.app.appfunctions;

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
