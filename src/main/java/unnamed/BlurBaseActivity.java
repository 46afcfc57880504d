/*
 * Window helpers: a flag for API levels below 26, a blur-behind setup used only when
 * UsageHistoryUtil.isApi31() holds, and a lookup of an activity's content view.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BlurBaseActivity extends Activity implements HandlerBridge {
    public static final boolean isPreOreo = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;

    public static void applyBlurBehind(BaseActivity baseActivity) {
        WindowManager windowManager;
        if (UsageHistoryUtil.isApi31()) {
            Window window = baseActivity.getWindow();
            // Any failed check leaves the window unchanged; the flag is added only if not already
            // set, and the 8 dp radius is converted to whole pixels.
            if (window != null && (windowManager = baseActivity.getSystemService(WindowManager.class)) != null && windowManager.isCrossWindowBlurEnabled()) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if ((attributes.flags & WindowManager.LayoutParams.FLAG_BLUR_BEHIND) == 0) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                }
                attributes.setBlurBehindRadius(DeviceUtils2.dpToPxInt(8.0f));
            }
        }
    }

    public static View getContentView(Activity activity) {
        // Tries the decor view first and falls back to the activity's lookup when that gives null
        // or throws anything except ClassCastException, which is rethrown.
        try {
            View findViewById = activity.getWindow().getDecorView().findViewById(16908290);
            if (findViewById != null) {
                return findViewById;
            }
            return activity.findViewById(16908290);
        } catch (ClassCastException e) {
            throw e;
        } catch (Throwable unused) {
            return activity.findViewById(16908290);
        }
    }
}
