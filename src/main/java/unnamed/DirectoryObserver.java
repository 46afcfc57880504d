/*
 * Watches one directory path using event mask 960. For any matching event, it posts a
 * PriorityRunnable with code 16 to the window's UI thread.
 */
package unnamed;

import android.os.FileObserver;

import com.lorsaza.gphone.uninstaller.wnd.MySelectDirWnd;

public final class DirectoryObserver extends FileObserver {
    public final MySelectDirWnd window;

    public DirectoryObserver(final MySelectDirWnd window, final String str) {
        super(str, 960);
        this.window = window;
    }

    @Override
    public final void onEvent(final int n, final String s) {
        // onEvent runs on the observer's own background thread, so the work is passed to the UI
        // thread.
        if ((n & 960) != 0) {
            this.window.runOnUiThread(new PriorityRunnable(16, this));
        }
    }
}
