/*
 * Reads a text extra (title, text, big text) of a notification kept as SimpleStatusBarNotification;
 * null when the notification or the extra is missing.
 */
package unnamed;

import android.os.Bundle;

import com.lorsaza.gphone.uninstaller.util.SimpleStatusBarNotification;

public final class NotyExtras {
    public static String getString(SimpleStatusBarNotification n, String key) {
        if (n == null || n.notification == null) {
            return null;
        }
        Bundle extras = n.notification.extras;
        if (extras == null) {
            return null;
        }
        CharSequence value = extras.getCharSequence(key);
        return value != null ? value.toString() : null;
    }
}
