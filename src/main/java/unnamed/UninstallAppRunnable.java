/*
 * Starts the uninstaller for the package shown on an app-details card (run after the app lock is
 * passed: DateSizeUtils.runWithUnlock). The window is marked to finish when the user comes back,
 * as after the other screens the card opens.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;

public final class UninstallAppRunnable implements Runnable {
    public final Fragment fragment;
    public final String packageName;
    public final AppOpts2Wnd wnd;

    public UninstallAppRunnable(Fragment fragment, String packageName, AppOpts2Wnd wnd) {
        this.fragment = fragment;
        this.packageName = packageName;
        this.wnd = wnd;
    }

    @Override
    public void run() {
        EventLogHelper.startUninstaller(0, fragment, packageName);
        wnd.needsFinish = true;
    }
}
