/*
 * Opens the app's main window, i.e. the start screen chosen in the settings (MainWndBase.startWndAt,
 * as ProcessRestarter does); mode and autoExecute are handed on, extras go to the screen.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class ScreenOpener {
    private ScreenOpener() {
    }

    public static void open(Context context, int mode, boolean autoExecute, Bundle extras) {
        MainWndBase.startWndAt(context, mode, autoExecute, extras);
    }
}
