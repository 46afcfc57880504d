/*
 * Once the given field is attached to a window: takes itself off the watched view, asks the
 * field for focus and, when it gets it, shows the keyboard (FocusRequestOnAttachListener's
 * one-shot form, with the (activity, watched view, field) argument order its callers use).
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

public final class ShowImeOnAttachListener implements View.OnAttachStateChangeListener {
    public final FragmentActivity activity;
    public final View watched;
    public final EditText field;

    public ShowImeOnAttachListener(FragmentActivity activity, View watched, EditText field) {
        this.activity = activity;
        this.watched = watched;
        this.field = field;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        watched.removeOnAttachStateChangeListener(this);
        if (field.requestFocus()) {
            new WindowInsetsControllerCompat(activity.getWindow(), field).show(WindowInsetsCompat.Type.ime());
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
