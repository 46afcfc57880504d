package com.lorsaza.gphone.uninstaller.categories;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;
import unnamed.DateUtil;
import unnamed.MainWndBase;
import unnamed.UsageHistoryUtil;
import unnamed.UsageLogModel;

@RunWith(RobolectricTestRunner.class)
public class CategoryUsageLogTest {
    @After
    public void restoreHomeScreen() {
        AppPrefs.put("dashboard", "default_wnd");
    }

    /** J41: with the category log as home screen, the app's start opens it; all its pages (heatmap too) show today's usage. */
    @Test
    public void categoryLogShowsTheDaysUsage() {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.game", "Game");
        UsageHistoryUtil.updateAppRecord(1, 0, 40 * 60000L, System.currentTimeMillis(), app, "com.example.game");
        AppPrefs.put("category", "default_wnd");

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CategoryUsageLogWnd.class.getName(), next.getComponent().getClassName());
        CategoryUsageLogWnd wnd = Robolectric.buildActivity(CategoryUsageLogWnd.class, next).setup().get();
        assertTrue(waitFor(wnd.getWindow().getDecorView(), "40m").contains("HEATMAP VIEW"));
        UsageLogModel model = (UsageLogModel) wnd.usageViewModel.getValue();
        long today = DateUtil.startOfDay(System.currentTimeMillis());
        assertEquals(40 * 60000L, model.usageCacheLive.getValue().getUsage(today).getTotal());
    }
}
