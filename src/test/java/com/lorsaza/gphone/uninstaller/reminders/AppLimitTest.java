package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUAWnd;

import kotlinx.coroutines.GlobalScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActionDispatcher;
import unnamed.AppUsageTracker;
import unnamed.AppScanner;
import unnamed.EditHuaListFragment;
import unnamed.PrefsAccess;
import unnamed.SettingsFragment;
import unnamed.TimePickerDialogFragment;
import unnamed.UsageReminderManager;

@RunWith(RobolectricTestRunner.class)
public class AppLimitTest {
    static final String PKG = "com.example.reader";

    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reminder records are a process-wide singleton: each test starts them on its own app. */
    @Before
    public void freshRecords() {
        UsageReminderManager.instance = null;
    }

    /** On the over-use page's per-app list (settings kind 24) an installed app is checked and its daily limit turned on with a time of its own; leaving saves both. */
    @Test
    public void perAppLimitIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, PKG, "Reader");
        shadowOf(app).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        AppScanner.scanPackages(new AppScanner(app, false), app, GlobalScope.INSTANCE);

        Activity prefs = Robolectric.buildActivity(Activity.class).setup().get();
        new ActionDispatcher((byte) 24).invoke(prefs);
        Intent intent = shadowOf(prefs).getNextStartedActivity();
        assertEquals(EditHUAWnd.class.getName(), intent.getComponent().getClassName());
        ActivityController<EditHUAWnd> c = Robolectric.buildActivity(EditHUAWnd.class, intent).setup();
        EditHuaListFragment list = (EditHuaListFragment) c.get().getSupportFragmentManager().getFragments().get(0);
        settle(() -> list.adapter.getCount() > 0);

        ListView lv = list.listView;
        int pos = -1;
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (PKG.equals(list.adapter.getItem(i).file.packageName)) pos = i;
        }
        assertTrue(pos >= 0);
        assertFalse(UsageReminderManager.getInstance(app).isNotifyEnabled(PKG));
        android.view.View row = lv.getChildAt(pos - lv.getFirstVisiblePosition());
        TestDevice.tap(row.findViewById(R.id.check));
        TestDevice.tap(row.findViewById(R.id.settings));
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment dlg = (SettingsFragment) list.getChildFragmentManager().findFragmentByTag(SettingsFragment.TAG);
        dlg.dailySwitch.setChecked(true);
        // a daily time of its own: 45 minutes in the time picker
        dlg.dailyTimeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialogFragment picker = (TimePickerDialogFragment) list.getChildFragmentManager().findFragmentByTag("dqi");
        android.view.View keypad = picker.timePicker.getView();
        for (int i = 0; i < 6 && picker.timePicker.digitCount >= 0; i++) TestDevice.tap(keypad.findViewById(R.id.delete));
        TestDevice.tap(keypad.findViewById(R.id.d4));
        TestDevice.tap(keypad.findViewById(R.id.d5));
        // the dialog's own OK (the picker inside it has one too)
        android.view.ViewGroup dialogView = (android.view.ViewGroup) picker.getView();
        for (int i = 0; i < dialogView.getChildCount(); i++) {
            if (dialogView.getChildAt(i).getId() == R.id.btnConfirm) TestDevice.tap(dialogView.getChildAt(i));
        }
        shadowOf(Looper.getMainLooper()).idle();
        dlg.getView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        c.pause().stop();
        settle(() -> UsageReminderManager.getInstance(app).isNotifyEnabled(PKG));
        assertTrue(UsageReminderManager.getInstance(app).isNotifyEnabled(PKG));
        assertEquals(45 * 60_000L, UsageReminderManager.getInstance(app).getLimitMillis(PKG));
    }

    /** The per-app list's title counts the checked apps of the whole list (the reminder page's shorter list aside): 0/n, 1/n. */
    @Test
    public void titleCountsTheCheckedAppsOfTheWholeList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.install(app, PKG, "Reader");
        TestDevice.install(app, "com.example.game", "Game");
        TestDevice.install(app, "com.example.mail", "Mail");
        shadowOf(app).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        AppScanner.scanPackages(new AppScanner(app, false), app, GlobalScope.INSTANCE);
        Activity prefs = Robolectric.buildActivity(Activity.class).setup().get();
        new ActionDispatcher((byte) 24).invoke(prefs);
        EditHUAWnd wnd = Robolectric.buildActivity(EditHUAWnd.class, shadowOf(prefs).getNextStartedActivity()).setup().get();
        EditHuaListFragment list = (EditHuaListFragment) wnd.getSupportFragmentManager().getFragments().get(0);
        settle(() -> list.adapter.getCount() >= 3 && ("0/" + list.adapter.getCount()).equals(String.valueOf(wnd.getSupportActionBar().getTitle())));
        assertEquals("0/" + list.adapter.getCount(), String.valueOf(wnd.getSupportActionBar().getTitle()));

        TestDevice.tap(list.listView.getChildAt(0).findViewById(R.id.check));
        settle(() -> ("1/" + list.adapter.getCount()).equals(String.valueOf(wnd.getSupportActionBar().getTitle())));
        assertEquals("1/" + list.adapter.getCount(), String.valueOf(wnd.getSupportActionBar().getTitle()));
    }

    /**
     * The display turned grey for an app past its limit goes back to normal as soon as an app
     * without a limit comes to the front (BgRecv's ActionSetDisplayColorNormal), not at a later check.
     */
    @Test
    public void greyDisplayEndsWhenTheLimitedAppLeavesTheFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        PrefsAccess.put(true, "high_usage_grayscale");
        ContentResolver cr = app.getContentResolver();
        OverLimitReminderTest.overLimitCheckFires(app, "com.example.game");
        assertTrue(TestDevice.until(java.time.Duration.ofMillis(100), () -> Settings.Secure.getInt(cr, "accessibility_display_daltonizer_enabled", 0) == 1));

        AppUsageTracker.getInstance().onForegroundChanged(new ContextWrapper(app), PKG, System.currentTimeMillis(), false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Settings.Secure.getInt(cr, "accessibility_display_daltonizer_enabled", -1));
    }
}
