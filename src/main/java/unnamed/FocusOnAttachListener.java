/*
 * Waits until a view is attached to a window, then requests focus on a target view and shows
 * insets on that window. The listener removes itself first, so it acts only on the first attach.
 * If focus is refused, nothing is shown. The keyboard is shown through WindowInsetsControllerCompat
 * (which picks its helper by API level: 35 and up, 30 and up, 26 and up, or the legacy one). Mode 0 treats both views as EditText and uses the
 * activity's window. Any other mode casts the activity to MySelectDirWnd. Detaching does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.lorsaza.gphone.uninstaller.wnd.MySelectDirWnd;

import android.os.Build;
public final class FocusOnAttachListener implements View.OnAttachStateChangeListener {
    public final byte mode;
    public final View primaryView;
    public final View focusView;
    public final Activity activity;

    public FocusOnAttachListener(View view, View view2, Activity activity, byte b) {
        this.mode = b;
        this.primaryView = view;
        this.focusView = view2;
        this.activity = activity;
    }

    private final void onFocusRequested(View v) {
    }

    private final void onDetachCleanup(View v) {
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Mode 0 requires both views to be EditText instances, or the casts throw
        // ClassCastException.
        switch (this.mode) {
            case 0:
                ((EditText) this.primaryView).removeOnAttachStateChangeListener(this);
                EditText editText = (EditText) this.focusView;
                if (editText.requestFocus()) {
                    Window window = this.activity.getWindow();
                    // The holder wraps the focused view and is handed to the helper together with
                    // the window.
                    AtomicHolder holder = new AtomicHolder(editText);
                    int sdk = Build.VERSION.SDK_INT;
                    // Pick the insets controller implementation matching the API level
                    if (sdk >= 35) {
                        new ApiInsets35(window, holder).show();
                    } else if (sdk >= 30) {
                        new ApiInsets30(window, holder).show();
                    } else if (sdk >= 26) {
                        new ApiInsets26(window, holder).show();
                    } else {
                        new ApiInsetsLegacy(window, holder).show();
                    }
                }
                return;
            default:
                // Non-zero modes need the activity to be a MySelectDirWnd, because it is cast
                // below to get the window.
                this.primaryView.removeOnAttachStateChangeListener(this);
                if (this.focusView.requestFocus()) {
                    Window window = ((MySelectDirWnd) this.activity).getWindow();
                    AtomicHolder holder = new AtomicHolder(this.focusView);
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 35) {
                        new ApiInsets35(window, holder).show();
                    } else if (sdk >= 30) {
                        new ApiInsets30(window, holder).show();
                    } else if (sdk >= 26) {
                        new ApiInsets26(window, holder).show();
                    } else {
                        new ApiInsetsLegacy(window, holder).show();
                    }
                }
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        byte b = this.mode;
    }
}
