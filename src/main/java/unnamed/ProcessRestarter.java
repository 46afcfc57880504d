/*
 * Restarts the app's UI at its home screen (the one chosen by default_wnd): the window id and
 * extras are handed on to it, and clearTask also clears the task below.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public abstract class ProcessRestarter {
    public static void restart(Context context, int wndId, boolean clearTask, Bundle extras) {
        MainWndBase.startWndAt(context, wndId, clearTask, extras);
    }
}
