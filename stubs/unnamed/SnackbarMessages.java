/*
 * Stand-in for material BaseTransientBottomBar's package-private main-thread handler, which the
 * app's SnackbarManager copy (MultiTypeHolder) posts to: message 0 shows the bar in obj, message 1
 * dismisses it (arg1 = the dismiss event). Here through the bar's public show() / dismiss().
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarMessages {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper(), SnackbarMessages::handle);

    private SnackbarMessages() {
    }

    private static boolean handle(Message message) {
        if (!(message.obj instanceof BaseTransientBottomBar)) {
            return false;
        }
        BaseTransientBottomBar<?> bar = (BaseTransientBottomBar<?>) message.obj;
        if (message.what == 0) {
            bar.show();
            return true;
        }
        if (message.what == 1) {
            bar.dismiss();
            return true;
        }
        return false;
    }
}
