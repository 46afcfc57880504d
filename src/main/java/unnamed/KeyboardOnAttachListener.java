/*
 * One-shot attach listener for views in a NotyCountLogWnd. Once hostView is attached, it
 * unregisters itself and acts on the activity window through a WindowInsetsControllerCompat bound
 * to targetView. Mode 2 first asks targetView for focus and calls న only if focus was granted,
 * while every other mode calls 欞(8) directly. Detachment is ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;

public final class KeyboardOnAttachListener implements View.OnAttachStateChangeListener {
    public final int mode;
    public final View hostView;
    public final View targetView;
    public final NotyCountLogWnd hostActivity;

    /**
     * This constructor always uses mode 2, the focus path.
     */
    public KeyboardOnAttachListener(View hostView, View targetView, NotyCountLogWnd hostActivity) {
        this.mode = 2;
        this.hostView = hostView;
        this.targetView = targetView;
        this.hostActivity = hostActivity;
    }

    /**
     * Any mode other than 2, including values outside 0 to 5, takes the 欞(8) path.
     */
    public KeyboardOnAttachListener(View hostView, NotyCountLogWnd hostActivity, View targetView, int mode) {
        this.mode = mode;
        this.hostView = hostView;
        this.hostActivity = hostActivity;
        this.targetView = targetView;
    }

    private void onViewDetachedFromWindow$0(View view) {
    }

    private void onViewDetachedFromWindow$1(View view) {
    }

    private void onViewDetachedFromWindow$2(View view) {
    }

    private void onViewDetachedFromWindow$3(View view) {
    }

    private void onViewDetachedFromWindow$4(View view) {
    }

    private void onViewDetachedFromWindow$5(View view) {
    }

    private void onViewDetachedFromWindow$6(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        View targetView = this.targetView;
        // NotyCountLogWnd is used as an Activity here and supplies the window for the controller.
        Activity activity = this.hostActivity;
        View hostView = this.hostView;
        // Every case removes the listener first, so the work runs only once per registration even
        // if hostView is attached again later.
        switch (this.mode) {
            case 0:
                hostView.removeOnAttachStateChangeListener(this);
                new WindowInsetsControllerCompat(activity.getWindow(), targetView).hide(WindowInsetsCompat.Type.ime());
                return;
            case 1:
                hostView.removeOnAttachStateChangeListener(this);
                new WindowInsetsControllerCompat(activity.getWindow(), targetView).hide(WindowInsetsCompat.Type.ime());
                return;
            case 2:
                hostView.removeOnAttachStateChangeListener(this);
                // If targetView refuses focus, nothing else happens and the listener is still
                // removed, so it does not retry on a later attach.
                if (targetView.requestFocus()) {
                    new WindowInsetsControllerCompat(activity.getWindow(), targetView).show(WindowInsetsCompat.Type.ime());
                }
                return;
            case 3:
                hostView.removeOnAttachStateChangeListener(this);
                new WindowInsetsControllerCompat(activity.getWindow(), targetView).hide(WindowInsetsCompat.Type.ime());
                return;
            case 4:
                hostView.removeOnAttachStateChangeListener(this);
                new WindowInsetsControllerCompat(activity.getWindow(), targetView).hide(WindowInsetsCompat.Type.ime());
                return;
            case 5:
                hostView.removeOnAttachStateChangeListener(this);
                new WindowInsetsControllerCompat(activity.getWindow(), targetView).hide(WindowInsetsCompat.Type.ime());
                return;
            default:
                hostView.removeOnAttachStateChangeListener(this);
                new WindowInsetsControllerCompat(activity.getWindow(), targetView).hide(WindowInsetsCompat.Type.ime());
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
