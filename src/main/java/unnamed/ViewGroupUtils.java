/*
 * wrapFailure turns a HandledFailure into a FailureResult that carries its exception and passes
 * any other object through; suppressLayout forwards to LayoutSuppressor.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public abstract class ViewGroupUtils {
    public static final Object wrapFailure(Object obj) {
        if(obj instanceof HandledFailure) {
            final Throwable tThrow = ((HandledFailure) obj).exception;
            return new FailureResult(tThrow);
        } else {
            return obj;
        }
    }

    public static boolean layoutSuppressSupported = true;
    /**
     * API 29 and up call straight through. Below that, the first NoSuchMethodError clears the
     * shared static flag, so every later call on that device does nothing.
     */
    public static void suppressLayout(ViewGroup view, boolean suppress) {
        if(Build.VERSION.SDK_INT >= 29) {
            LayoutSuppressor.suppressLayout(view, suppress);
        } else if(layoutSuppressSupported) {
            try {
                LayoutSuppressor.suppressLayout(view, suppress);
            } catch(NoSuchMethodError e) {
                layoutSuppressSupported = false;
            }
        }
    }

    public static final ValueEntry[] EMPTY_ARRAY = new ValueEntry[0];
}
