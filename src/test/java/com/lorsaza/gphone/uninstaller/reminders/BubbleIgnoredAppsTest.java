package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.bubble.BubbleIgnoredAppsWnd;

import kotlinx.coroutines.GlobalScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppScanner;
import unnamed.BubbleIgnoredApps;
import unnamed.DataFragment;

@RunWith(RobolectricTestRunner.class)
public class BubbleIgnoredAppsTest {
    /** On the bubble's ignored-apps screen, the pages are picked in the action bar's page list; the apps page lists an installed app, and checking it puts it on the bubble's ignored list. */
    @Test
    public void appPickedIsIgnoredByTheBubble() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.game";
        TestDevice.install(app, pkg, "Game");
        shadowOf(app).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        AppScanner.scanPackages(new AppScanner(app, false), app, GlobalScope.INSTANCE);

        ActivityController<BubbleIgnoredAppsWnd> c = Robolectric.buildActivity(BubbleIgnoredAppsWnd.class, new Intent(app, BubbleIgnoredAppsWnd.class)).setup();
        BubbleIgnoredAppsWnd wnd = c.get();
        wnd.getSupportActionBar().setSelectedNavigationItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, wnd.viewPager.getCurrentItem());
        wnd.getSupportActionBar().setSelectedNavigationItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, wnd.viewPager.getCurrentItem());

        DataFragment all = null;
        for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataFragment && !((DataFragment) f).liaoMode) all = (DataFragment) f;
        }
        DataFragment page = all;
        AppLimitTest.settle(() -> page.adapter.getCount() > 0);
        int pos = -1;
        for (int i = 0; i < page.adapter.getCount(); i++) {
            if (pkg.equals(page.adapter.getItem(i).packageName)) pos = i;
        }
        assertTrue(pos >= 0);
        assertFalse(BubbleIgnoredApps.isIgnored(pkg));
        ListView lv = page.listView;
        lv.getChildAt(pos - lv.getFirstVisiblePosition()).findViewById(R.id.check).performClick();
        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BubbleIgnoredApps.isIgnored(pkg));
    }
}
