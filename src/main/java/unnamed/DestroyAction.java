/*
 * Main-thread handler of a window that drops all its pending work when the window is destroyed
 * (release).
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class DestroyAction extends Handler {
    public DestroyAction() {
        super(Looper.getMainLooper());
    }

    public final void release() {
        removeCallbacksAndMessages(null);
    }
}
