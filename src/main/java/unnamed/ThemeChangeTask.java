/*
 * Runs on the main thread after the application's theme changed: up to API 28 the app's night
 * mode follows the theme setting again (theme 2 gives mode 0, any other theme follows the system,
 * -1), as at app start.
 */
package unnamed;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class ThemeChangeTask implements Runnable {
    public final AppBase app;

    public ThemeChangeTask(AppBase app) {
        this.app = app;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && app.isMainProcess) {
            AppCompatDelegate.setDefaultNightMode(PrefWnd.getAppTheme() != 2 ? -1 : 0);
        }
    }
}
