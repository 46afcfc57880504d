package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import unnamed.AppObjListLoader;

@RunWith(RobolectricTestRunner.class)
public class AppListWndTest {
    /**
     * J35: a package the app recorded when it was installed shows on the app manager's
     * installed-apps page, and the count bar counts it.
     */
    @Test
    public void appManagerListsTheInstalledPackages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");

        AppListWnd wnd = Robolectric.buildActivity(AppListWnd.class, new Intent(app, AppListWnd.class)).setup().get();
        List<String> shown = new ArrayList<>();
        // the list and its count are set apart: wait for both
        TestDevice.until(() -> {
            shown.clear();
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (f instanceof AppObjListLoader && ((AppObjListLoader) f).getAdapter().items != null) {
                    for (AppObj obj : ((AppObjListLoader) f).getAdapter().items) shown.add(obj.packageName);
                }
            }
            return shown.contains("com.example.game") && String.valueOf(shown.size()).equals(((TextView) wnd.findViewById(R.id.count)).getText().toString());
        });
        assertTrue(shown.toString(), shown.contains("com.example.game"));
        assertEquals(String.valueOf(shown.size()), ((TextView) wnd.findViewById(R.id.count)).getText().toString());
    }
}
