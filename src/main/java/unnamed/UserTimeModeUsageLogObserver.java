/*
 * Observer that, on any change, resets the window's usage-log view model; the emitted value is
 * ignored, and both switch branches, chosen by index, make the same reset() call.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;

public final class UserTimeModeUsageLogObserver implements Observer {

    public final int index;
    public final UserTimeModeUsageLogWnd wnd;

    public UserTimeModeUsageLogObserver(UserTimeModeUsageLogWnd userTimeModeUsageLogWnd, int i) {
        this.index = i;
        this.wnd = userTimeModeUsageLogWnd;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                this.wnd.getUsageLogViewModel().reset();
                return;
            default:
                this.wnd.getUsageLogViewModel().reset();
                return;
        }
    }
}
