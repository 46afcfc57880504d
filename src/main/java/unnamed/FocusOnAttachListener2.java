/*
 * One-shot attach listener. Once target is attached to a window, it unregisters itself, asks
 * focusTarget for focus and, if focus was granted, calls show() on an insets controller for the
 * host activity's window. The controller class is chosen by SDK level (35, 30, 26 or older) and
 * built around an AtomicHolder of the focused field. All three mode values run the same steps, and
 * detaching does nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

public final class FocusOnAttachListener2 implements View.OnAttachStateChangeListener {
    public final byte mode;
    public final EditText target;
    public final EditText focusTarget;
    public final FragmentActivity host;

    public FocusOnAttachListener2(EditText editText, EditText editText2, FragmentActivity activity, byte b) {
        this.mode = b;
        this.target = editText;
        this.focusTarget = editText2;
        this.host = activity;
    }

    private final void onAttachPlaceholder(View view) {
    }

    private final void onDetachPlaceholder(View view) {
    }

    private final void onFocusPlaceholder(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        byte b = this.mode;
        EditText editTextTarget = this.target;
        EditText editTextFocusTarget = this.focusTarget;
        Activity activity = this.host;
        switch (b) {
            case 0:
                // Removing the listener first limits the work to the first attach; later
                // reattachments of target do nothing.
                editTextTarget.removeOnAttachStateChangeListener(this);
                // requestFocus can return false, for example for a field that is not focusable,
                // and then no controller is created.
                if (editTextFocusTarget.requestFocus()) {
                    Window window = activity.getWindow();
                    AtomicHolder holder = new AtomicHolder(editTextFocusTarget);
                    // Picks the newest implementation the running SDK supports; for example, an
                    // SDK 33 device gets the API 30 variant.
                    int sdk = Build.VERSION.SDK_INT;
                    (sdk >= 35 ? new InsetsControllerApi35(window, holder)
                            : sdk >= 30 ? new InsetsControllerApi30(window, holder)
                            : sdk >= 26 ? new InsetsControllerApi26(window, holder)
                            : new InsetsControllerBase(window, holder)).show();
                    break;
                }
                break;
            case 1:
                editTextTarget.removeOnAttachStateChangeListener(this);
                if (editTextFocusTarget.requestFocus()) {
                    Window window2 = activity.getWindow();
                    AtomicHolder holder2 = new AtomicHolder(editTextFocusTarget);
                    int sdk2 = Build.VERSION.SDK_INT;
                    (sdk2 >= 35 ? new InsetsControllerApi35(window2, holder2)
                            : sdk2 >= 30 ? new InsetsControllerApi30(window2, holder2)
                            : sdk2 >= 26 ? new InsetsControllerApi26(window2, holder2)
                            : new InsetsControllerBase(window2, holder2)).show();
                    break;
                }
                break;
            default:
                editTextTarget.removeOnAttachStateChangeListener(this);
                if (editTextFocusTarget.requestFocus()) {
                    Window window3 = activity.getWindow();
                    AtomicHolder holder3 = new AtomicHolder(editTextFocusTarget);
                    int sdk3 = Build.VERSION.SDK_INT;
                    (sdk3 >= 35 ? new InsetsControllerApi35(window3, holder3)
                            : sdk3 >= 30 ? new InsetsControllerApi30(window3, holder3)
                            : sdk3 >= 26 ? new InsetsControllerApi26(window3, holder3)
                            : new InsetsControllerBase(window3, holder3)).show();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        byte b = this.mode;
    }
}
