/*
 * Runnable that opens one of two screens from the given activity: action 0 starts
 * EditAntiAddictMsgWnd, and every other action value starts EditAppCategory2Wnd.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;

public final class OpenActivityRunnable implements Runnable {
    public final int action;
    public final Activity activity;

    public OpenActivityRunnable(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.action) {
        case 0:
            Activity current = this.activity;
            current.startActivity(new Intent(current, EditAntiAddictMsgWnd.class));
            break;
        // Any non-zero action, including negative or unexpected values, lands here and opens the
        // category editor.
        default:
            Activity target = this.activity;
            target.startActivity(new Intent(target, EditAppCategory2Wnd.class));
        }

    }
}
