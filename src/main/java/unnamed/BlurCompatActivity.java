/*
 * Static helpers shared by activities, plus a precomputed flag for API levels below 26.
 * enableBlurBehind turns on window blur-behind with an 8dp radius, but only when the platform
 * check and the window manager allow it. findContentView finds the android.R.id.content view and
 * falls back to a second lookup. applyCompatFix runs its step only below API 26.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BlurCompatActivity extends Activity implements ActivityMixin {

    public static final boolean isBeforeApi26 = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;

    /**
     * Does nothing unless DeviceFeatures2.isSOrLater() is true, the window is non-null and the
     * WindowManager reports that cross-window blur is enabled.
     */
    public static void enableBlurBehind(HostActivity activity) {
        if (DeviceFeatures2.isSOrLater()) {
            Window window = activity.getWindow();
            if (window != null) {
                WindowManager wm = activity.getSystemService(WindowManager.class);
                if (wm != null && wm.isCrossWindowBlurEnabled()) {
                    WindowManager.LayoutParams wlp = window.getAttributes();
                    // The flag is added only when it is not already set in the current attributes.
                    if (0 == (WindowManager.LayoutParams.FLAG_BLUR_BEHIND & wlp.flags)) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                    }
                    // The radius comes from DisplayUtils2.dpToPxInt, so it scales with screen
                    // density.
                    wlp.setBlurBehindRadius(DisplayUtils2.dpToPxInt(8.0f));
                }
            }
        }
    }

    /**
     * A ClassCastException from the decor-view lookup is rethrown. Any other Throwable, such as a
     * null window, is swallowed, and the method falls back to the activity's own findViewById.
     */
    public static View findContentView(Activity act) {
        try {
            View window = act.getWindow().getDecorView().findViewById(android.R.id.content);
            if (window != null)
                return window;
        } catch(ClassCastException _e) {
            throw _e;
        } catch(Throwable _e) {
        }
        return act.findViewById(android.R.id.content);
    }

    /**
     * On API levels below 26 only, reads BaseApplication.instance and calls
     * PlaceUtils.getInstance().
     */
    public static void applyCompatFix(AppCompatActivity ctx) {
        if (isBeforeApi26) {
            BaseApplication baseApp = BaseApplication.instance;
            PlaceUtils.getInstance();
        }
    }
}
