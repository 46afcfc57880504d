/*
 * A purchase-restore session: the listener told once about the purchases-updated result, and the
 * main-thread handler the result is posted to.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.wnd.RestoreListener;

public class RestoreSession {
    public RestoreListener restoreListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable task) {
        handler.post(task);
    }
}
