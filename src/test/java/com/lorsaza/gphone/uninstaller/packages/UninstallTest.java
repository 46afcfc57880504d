package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppObjListLoader;

@RunWith(RobolectricTestRunner.class)
public class UninstallTest {
    /** J36: long-pressing an app in the app manager and choosing Uninstall opens the system's uninstall screen for it. */
    @Test
    public void uninstallActionStartsTheSystemUninstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");

        AppListWnd wnd = Robolectric.buildActivity(AppListWnd.class, new Intent(app, AppListWnd.class)).setup().get();
        AppObjListLoader page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (f instanceof AppObjListLoader && ((AppObjListLoader) f).getAdapter().getCount() > 0) page = (AppObjListLoader) f;
            }
            if (page == null) Thread.sleep(50);
        }
        assertTrue(page.onItemLongClick(null, null, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        page.getAdapter().selection.actionMode.getMenu().performIdentifierAction(R.id.menu_uninstall, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent uninstall = shadowOf(wnd).getNextStartedActivity();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.getAction());
        assertEquals("package:com.example.game", uninstall.getDataString());
    }
}
