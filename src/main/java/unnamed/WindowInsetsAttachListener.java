/*
 * Acts once when a view attaches to a window. It first unregisters itself from anchorView, then
 * builds an insets controller for the activity's window around focusView, choosing the
 * implementation by SDK level. The mode byte, fixed at construction, decides between focusing
 * focusView and showing the keyboard, or calling applyFlags(8). Detach events change nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;

public final class WindowInsetsAttachListener implements View.OnAttachStateChangeListener {
    /**
     * Used as the Activity whose window is controlled; the assignment to an Activity variable
     * requires NotyCountLogWnd to be one.
     */
    public final NotyCountLogWnd logWnd;
    /**
     * The view this listener must be registered on, because removal targets this view and not the
     * one passed to the callback.
     */
    public final View anchorView;
    /**
     * Receives requestFocus in mode 2 and is wrapped by KeyboardHost in every mode.
     */
    public final View focusView;
    public final byte mode;

    /**
     * Fixes mode at 2, the focus-and-show path.
     */
    public WindowInsetsAttachListener(final View view, final View view2, final NotyCountLogWnd n) {
        this.mode = 2;
        this.anchorView = view;
        this.focusView = view2;
        this.logWnd = n;
    }

    /**
     * Any mode other than 2 leads to applyFlags(8) on attach.
     */
    public WindowInsetsAttachListener(final View view, final NotyCountLogWnd n, final View view2, final byte mode) {
        this.mode = mode;
        this.anchorView = view;
        this.logWnd = n;
        this.focusView = view2;
    }

    private final void applyInsets(View attachView) {
    }

    private final void clearListeners(final View view) {
    }

    private final void dispatchFocus(View view) {
    }

    private final void markDetached(View view) {
    }

    private final void restoreState(View view) {
    }

    private final void showKeyboard(View view) {
    }

    private final void releaseGuard(View view) {
    }

    // Mode 2 focuses the view and shows the keyboard; every other mode hides the IME insets (type 8).
    @Override
    public final void onViewAttachedToWindow(final View view) {
        byte b = this.mode;
        View focus = this.focusView;
        Activity activity = this.logWnd;
        View anchor = this.anchorView;
        switch (b) {
            case 0: {
                // Removing the listener first makes each instance act only on the first attach; a
                // later reattach of anchor does nothing.
                anchor.removeOnAttachStateChangeListener(this);
                Window window = activity.getWindow();
                KeyboardHost host = new KeyboardHost(focus);
                // Controller choice covers four SDK ranges: 35 and up, 30 to 34, 26 to 29, and
                // below 26.
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new ApiInsets35(window, host)
                        : sdk >= 30 ? new WindowInsetsHelper(window, host) : sdk >= 26 ? new ApiInsets26(window, host) : new ApiInsetsLegacy(window, host))
                        .applyFlags(8);
                return;
            }
            // Cases 0, 1, 3, 4, 5 and default all run the same steps as case 0.
            case 1: {
                anchor.removeOnAttachStateChangeListener(this);
                Window window = activity.getWindow();
                KeyboardHost host = new KeyboardHost(focus);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new ApiInsets35(window, host)
                        : sdk >= 30 ? new WindowInsetsHelper(window, host) : sdk >= 26 ? new ApiInsets26(window, host) : new ApiInsetsLegacy(window, host))
                        .applyFlags(8);
                return;
            }
            case 2:
                anchor.removeOnAttachStateChangeListener(this);
                // If focus is refused the keyboard is not shown, and because the listener is
                // already removed there is no retry.
                if (focus.requestFocus()) {
                    Window window = activity.getWindow();
                    KeyboardHost host = new KeyboardHost(focus);
                    int sdk = Build.VERSION.SDK_INT;
                    (sdk >= 35 ? new ApiInsets35(window, host)
                            : sdk >= 30 ? new WindowInsetsHelper(window, host) : sdk >= 26 ? new ApiInsets26(window, host) : new ApiInsetsLegacy(window, host)).show();
                }
                return;
            case 3: {
                anchor.removeOnAttachStateChangeListener(this);
                Window window = activity.getWindow();
                KeyboardHost host = new KeyboardHost(focus);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new ApiInsets35(window, host)
                        : sdk >= 30 ? new WindowInsetsHelper(window, host) : sdk >= 26 ? new ApiInsets26(window, host) : new ApiInsetsLegacy(window, host))
                        .applyFlags(8);
                return;
            }
            case 4: {
                anchor.removeOnAttachStateChangeListener(this);
                Window window = activity.getWindow();
                KeyboardHost host = new KeyboardHost(focus);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new ApiInsets35(window, host)
                        : sdk >= 30 ? new WindowInsetsHelper(window, host) : sdk >= 26 ? new ApiInsets26(window, host) : new ApiInsetsLegacy(window, host))
                        .applyFlags(8);
                return;
            }
            case 5: {
                anchor.removeOnAttachStateChangeListener(this);
                Window window = activity.getWindow();
                KeyboardHost host = new KeyboardHost(focus);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new ApiInsets35(window, host)
                        : sdk >= 30 ? new WindowInsetsHelper(window, host) : sdk >= 26 ? new ApiInsets26(window, host) : new ApiInsetsLegacy(window, host))
                        .applyFlags(8);
                return;
            }
            default: {
                anchor.removeOnAttachStateChangeListener(this);
                Window window = activity.getWindow();
                KeyboardHost host = new KeyboardHost(focus);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new ApiInsets35(window, host)
                        : sdk >= 30 ? new WindowInsetsHelper(window, host) : sdk >= 26 ? new ApiInsets26(window, host) : new ApiInsetsLegacy(window, host))
                        .applyFlags(8);
                return;
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        byte b = this.mode;
    }
}
