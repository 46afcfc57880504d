/*
 * Installs, computes and dispatches window insets for a view, using view tags to hold a wrapped
 * listener and a fallback listener.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper2 {

    public static void installInsetsListener(View view, InsetsListener listener) {
        InsetsListenerWrapper wrapper = listener != null ? new InsetsListenerWrapper(view, listener) : null;
        // Below API 30 the wrapper is also kept in tag jn, and a null listener clears that tag; a
        // non-null jl tag then leaves the view's listener untouched.
        if (Build.VERSION.SDK_INT < 30) {
            view.setTag(R.id.jn, wrapper);
        }
        Object tag = view.getTag(R.id.jl);
        if (tag != null) {
            return;
        }
        if (wrapper != null) {
            view.setOnApplyWindowInsetsListener(wrapper);
            return;
        }
        // With no new listener, the listener held in tag jy is restored, or null if that tag is
        // empty.
        Object tag2 = view.getTag(R.id.jy);
        view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) tag2);
    }

    public static ViewHost computeInsets(View view, ViewHost original, Rect fallback) {
        WindowInsets platform = original.toWindowInsets();
        // Without platform insets, fallback is emptied and original is returned unchanged.
        if (platform == null) {
            fallback.setEmpty();
            return original;
        }
        WindowInsets computed = view.computeSystemWindowInsets(platform, fallback);
        ViewHost host = ViewHost.wrap(computed, view);
        return host;
    }

    public static void dispatchInsets(WindowInsets insets, View view) {
        Object tag = view.getTag(R.id.jy);
        View.OnApplyWindowInsetsListener listener = (View.OnApplyWindowInsetsListener) tag;
        if (listener != null) {
            listener.onApplyWindowInsets(view, insets);
        }
    }
}
