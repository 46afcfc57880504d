/*
 * Defers focusing an EditText until a watched view is attached to a window. On attach, the
 * listener unregisters itself from the watched view and asks the target field for focus. Only if
 * focus is granted does it run a WindowInsetsControllerCompat action built from the activity's
 * window and that field.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

public final class FocusRequestOnAttachListener implements View.OnAttachStateChangeListener {
    public final int mode;
    public final FragmentActivity activity;
    public final EditText editText;
    public final EditText textView;

    /**
     * The first EditText is the view this listener is registered on; the second is the one that
     * receives focus.
     */
    public FocusRequestOnAttachListener(EditText editText, EditText editText2, FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.textView = editText;
        this.editText = editText2;
        this.activity = fragmentActivity;
    }

    private final void noopViewHandlerA(View view) {
    }

    private final void noopViewHandlerB(View view) {
    }

    private final void noopViewHandlerC(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        int i = this.mode;
        View view2 = this.editText;
        Activity activity = this.activity;
        View view3 = this.textView;
        switch (i) {
            case 0:
                // Removing the listener before anything else makes it one-shot, so a later
                // re-attachment does not request focus again.
                view3.removeOnAttachStateChangeListener(this);
                if (view2.requestFocus()) {
                    new WindowInsetsControllerCompat(activity.getWindow(), view2).show(androidx.core.view.WindowInsetsCompat.Type.ime());
                    return;
                }
                return;
            case 1:
                view3.removeOnAttachStateChangeListener(this);
                if (view2.requestFocus()) {
                    new WindowInsetsControllerCompat(activity.getWindow(), view2).show(androidx.core.view.WindowInsetsCompat.Type.ime());
                    return;
                }
                return;
            default:
                view3.removeOnAttachStateChangeListener(this);
                if (view2.requestFocus()) {
                    new WindowInsetsControllerCompat(activity.getWindow(), view2).show(androidx.core.view.WindowInsetsCompat.Type.ime());
                    return;
                }
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Detaching does nothing beyond reading the mode.
        int i = this.mode;
    }
}
