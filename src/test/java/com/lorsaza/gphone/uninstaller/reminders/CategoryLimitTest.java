package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUCWnd;
import com.lorsaza.gphone.uninstaller.high.ui.HUReminderForCategoryDlgWnd;

import java.time.Duration;

import kotlinx.coroutines.GlobalScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppScanner;
import unnamed.AppUsageTracker;
import unnamed.CategoryRegistry;
import unnamed.CategoryLimitDialogFragment;
import unnamed.EditHucListFragment;
import unnamed.PrefsAccess;
import unnamed.UsageHistoryUtil;
import unnamed.UsageReminderManager;

@RunWith(RobolectricTestRunner.class)
public class CategoryLimitTest {
    @Before
    public void freshRecords() {
        UsageReminderManager.instance = null;
    }

    /**
     * A category's limit set on the categories page, passed by the usage recorded for one of its apps, raises the category
     * reminder; with greyscale over the limit on, the display turns grey.
     */
    @Test
    public void categoryOverItsLimitRaisesTheDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.game";
        TestDevice.install(app, pkg, "Game");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.category = ApplicationInfo.CATEGORY_GAME;
        shadowOf(app).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        AppScanner.scanPackages(new AppScanner(app, false), app, GlobalScope.INSTANCE);
        PrefsAccess.put(true, "high_usage_reminder");
        PrefsAccess.put(true, "high_cat_usage_enable");
        PrefsAccess.put(true, "high_usage_grayscale");
        shadowOf(app).grantPermissions("android.permission.WRITE_SECURE_SETTINGS");

        ActivityController<EditHUCWnd> c = Robolectric.buildActivity(EditHUCWnd.class, new Intent(app, EditHUCWnd.class)).setup();
        EditHucListFragment list = (EditHucListFragment) c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditHucListFragment).findFirst().get();
        AppLimitTest.settle(() -> list.adapter.getCount() > 0);
        int pos = -1;
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (list.adapter.getItem(i).handle.id == ApplicationInfo.CATEGORY_GAME) pos = i;
        }
        assertTrue(pos >= 0);
        ListView lv = list.listView;
        lv.smoothScrollToPosition(pos);
        lv.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View row = lv.getChildAt(pos - lv.getFirstVisiblePosition());
        TestDevice.tap(row.findViewById(R.id.check));
        TestDevice.tap(row.findViewById(R.id.settings));
        shadowOf(Looper.getMainLooper()).idle();
        CategoryLimitDialogFragment dlg = (CategoryLimitDialogFragment) c.get().getSupportFragmentManager().findFragmentByTag(CategoryLimitDialogFragment.TAG);
        android.view.View picker = dlg.timeLimit.getView();
        for (int key : new int[]{R.id.delete, R.id.d3, R.id.d0}) TestDevice.tap(picker.findViewById(key));
        // the dialog's own OK (the picker inside it has one too)
        android.view.ViewGroup dlgView = (android.view.ViewGroup) dlg.getView();
        for (int i = 0; i < dlgView.getChildCount(); i++) {
            if (dlgView.getChildAt(i).getId() == R.id.btnConfirm) TestDevice.tap(dlgView.getChildAt(i));
        }
        shadowOf(Looper.getMainLooper()).idle();
        c.pause().stop();
        AppLimitTest.settle(() -> UsageReminderManager.getInstance(app).hasRecord(ApplicationInfo.CATEGORY_GAME));
        assertEquals(30 * 60_000L, UsageReminderManager.getInstance(app).getTimeForId(ApplicationInfo.CATEGORY_GAME));

        // the tracker recorded 40 minutes of the game today, and the game comes to the front
        UsageHistoryUtil.updateAppRecord(1, 0, 40 * 60_000L, System.currentTimeMillis(), app, pkg);
        AppUsageTracker.getInstance().onForegroundChanged(new ContextWrapper(app), pkg, System.currentTimeMillis(), false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent started = TestDevice.fireDueAlarms(app);
        assertEquals(HUReminderForCategoryDlgWnd.class.getName(), started.getComponent().getClassName());
        HUReminderForCategoryDlgWnd wnd = Robolectric.buildActivity(HUReminderForCategoryDlgWnd.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApplicationInfo.CATEGORY_GAME, wnd.category);
        String text = ((android.widget.TextView) wnd.findViewById(R.id.html_text)).getText().toString();
        assertTrue(text, text.contains(CategoryRegistry.getCategoryName(ApplicationInfo.CATEGORY_GAME).toString()));
        android.content.ContentResolver cr = app.getContentResolver();
        assertTrue(TestDevice.until(Duration.ofMillis(100), () -> Settings.Secure.getInt(cr, "accessibility_display_daltonizer_enabled", 0) == 1));
    }
}
