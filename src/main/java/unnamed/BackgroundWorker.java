/*
 * androidx.core ContextCompat helpers that R8 merged under this name: colour state lists from
 * resources and the permission a receiver registered as not exported is guarded by
 * (ContextCompat.registerReceiver with RECEIVER_NOT_EXPORTED below Android 13:
 * "<package>.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", which the app must hold).
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

public final class BackgroundWorker {
    private BackgroundWorker() {
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    public static String getReceiverFlags(Context context) {
        String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException("Permission " + permission
                    + " is required by your application to receive broadcasts, please add it to your manifest");
        }
        return permission;
    }
}
