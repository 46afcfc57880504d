/*
 * Stand-in for GMS's private Gservices contract class (obfuscated in play-services): the content URI
 * of the Google services settings provider that the copied Gservices loader
 * (BillingCallbackWrapper(Context, byte)) watches.
 */
package unnamed;

import android.net.Uri;

public final class SettingsUris {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");

    private SettingsUris() {
    }
}
