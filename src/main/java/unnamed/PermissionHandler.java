/*
 * Main-looper handler of RuntimePermissionsWnd. From API 26 the window defers an activity result:
 * it shows a wait dialog (tag kept in dialogTag) and posts message 100 (arg1 = request code,
 * arg2 = result code, obj = data) 800 ms later; here the wait dialog is closed and the result goes
 * to the window's permission requester. The window is held weakly, so a result that arrives after
 * it is gone is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import java.lang.ref.WeakReference;

public final class PermissionHandler extends Handler {
    public WeakReference<RuntimePermissionsWnd> activityRef;
    public String dialogTag;

    public PermissionHandler(Looper looper) {
        super(looper);
    }

    public RuntimePermissionsWnd getWnd() {
        final WeakReference<RuntimePermissionsWnd> ref = this.activityRef;
        return ref != null ? ref.get() : null;
    }

    /** Drops pending results and the window reference (the window is being destroyed). */
    public void clear() {
        removeCallbacksAndMessages(null);
        this.activityRef = null;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 100) {
            return;
        }
        final RuntimePermissionsWnd wnd = getWnd();
        if (wnd == null || wnd.isFinishing()) {
            return;
        }
        if (this.dialogTag != null) {
            final Fragment dialog = wnd.getSupportFragmentManager().findFragmentByTag(this.dialogTag);
            if (dialog instanceof DialogFragment) {
                ((DialogFragment) dialog).dismissAllowingStateLoss();
            }
            this.dialogTag = null;
        }
        if (wnd.permissionRequester != null) {
            wnd.permissionRequester.onActivityResult(msg.arg1);
        }
    }
}
