/*
 * Screen state checks: isKeyguardShowing tells whether the lock screen is up (the app-open ad is
 * not shown over it).
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static boolean isKeyguardShowing(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }
}
