package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.baseui.DrawerTest;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.high.ui.EditHUCWnd;
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;
import com.lorsaza.gphone.uninstaller.wnd.BuildPkgTblWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd;
import com.lorsaza.gphone.uninstaller.wnd.HighFixedBubbleCfgWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import unnamed.AppPrefs;
import unnamed.DateSizeUtils;
import unnamed.DateUtil;
import unnamed.MenuTask;
import unnamed.PrefFragment;
import unnamed.PrefsContentProvider;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The settings store of an earlier test's application stays in the app's static cache. */
    @Before
    public void freshSettingsStore() {
        PrefsContentProvider.prefStores.clear();
    }

    /**
     * A start screen and a week start picked in the settings' lists are stored; the next start of the app opens
     * that screen and its calendar weeks begin on that day.
     */
    @Test
    public void chosenStartScreenAndWeekStartServeTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.setUpApp(app);
        PrefFragment page = openSettings(4).prefController.getPrefFragment();
        pick(page, "default_wnd", "Categories");
        pick(page, "week_start", DateSizeUtils.getWeekdayName(Calendar.MONDAY));
        assertEquals(DateSizeUtils.getWeekdayName(Calendar.MONDAY), page.findPreference("week_start").getSummary().toString());

        // the next start: a new process reads the stored settings afresh
        PrefsContentProvider.prefStores.clear();
        DateUtil.firstDayCache = -1;
        DateSizeUtils.resetCache();
        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivity(), Activity.RESULT_CANCELED, null); // the ad-free offer
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CategoryUsageLogWnd.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Calendar.MONDAY, DateUtil.getCalendar().getFirstDayOfWeek());
    }

    /** Taps the list row of the preference under key, then the entry that reads entry in its dialog. */
    private static void pick(PrefFragment page, String key, String entry) {
        page.findPreference(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int at = 0;
        while (!entry.equals(String.valueOf(list.getAdapter().getItem(at)))) at++;
        list.performItemClick(list.getChildAt(at), at, at);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The settings' rows that open windows: "rebuild the app list" opens the package-table window (which
     * then waits for the user's go), "export to CSV" the export window, "language" the system's per-app language screen.
     */
    @Test
    public void settingsRowsOpenTheirWindows() {
        PrefWnd wnd = openSettings(4);
        PrefFragment page = wnd.prefController.getPrefFragment();

        page.findPreference("rebuild_apps").performClick();
        Intent open = shadowOf(wnd).getNextStartedActivity();
        assertEquals(BuildPkgTblWnd.class.getName(), open.getComponent().getClassName());
        assertFalse(open.getBooleanExtra(BuildPkgTblWnd.extraAutoStart, true));
        page.findPreference("export_csv").performClick();
        assertEquals(ExportToCsvWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
        page.findPreference("sel_lang").performClick();
        assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, shadowOf(wnd).getNextStartedActivity().getAction());
    }

    /**
     * The over-use reminder's page (the drawer's row, MenuTask 5): the category list, the quotes and the fixed
     * bubble's settings open once switched on, greyscale is refused without the secure settings permission, and the PIN
     * row opens the PIN setup.
     */
    @Test
    public void reminderRowsOpenTheirScreens() {
        PrefWnd wnd = openSettings(5);
        PrefFragment page = wnd.prefController.getPrefFragment();
        assertEquals("high_usage_reminder_group", page.currentScreenKey);

        page.findPreference("high_cat_usage_enable").performClick();
        assertTrue(AppPrefs.getInstance().getBoolean("high_cat_usage_enable", false));
        page.findPreference("high_cat_usage_apps").performClick();
        assertEquals(EditHUCWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());

        page.findPreference("high_usage_grayscale").performClick();
        assertFalse(AppPrefs.getInstance().getBoolean("high_usage_grayscale", false));

        page.findPreference("bubble_enable").performClick();
        assertTrue(AppPrefs.getInstance().getBoolean("bubble_enable", false));
        page.findPreference("fixed_bubble_settings").performClick();
        assertEquals(HighFixedBubbleCfgWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());

        page.findPreference("high_usage_quote_enable").performClick();
        page.findPreference("high_usage_quotes").performClick();
        assertEquals(EditAntiAddictMsgWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());

        page.findPreference("lock_pin").performClick();
        ShadowActivity.IntentForResult pin = shadowOf(wnd).getNextStartedActivityForResult();
        assertEquals(SetupPinWnd.class.getName(), pin.intent.getComponent().getClassName());
        assertEquals(15, pin.requestCode);
    }

    /**
     * The over-use reminder's "Sound and vibration" page holds the reminder's sound: a tap opens the system's
     * sound picker, whose pick is stored as the sound the reminder plays; a cancelled pick keeps it.
     */
    @Test
    public void soundRowPicksTheReminderSound() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new MenuTask(caller, 5).run();
        ActivityController<PrefWnd> settings = Robolectric.buildActivity(PrefWnd.class, shadowOf(caller).getNextStartedActivity()).setup();
        PrefWnd wnd = settings.get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceScreen soundPage = wnd.prefController.getPrefFragment().findPreference("high_usage_noty_addl_settings_group");
        Preference sound = soundPage.findPreference("high_usage_noty_sound");
        assertEquals(wnd.getString(R.string.bl_none), sound.getSummary().toString());

        sound.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(wnd).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        Uri picked = Uri.parse("content://media/internal/audio/media/7");
        // the picker covers the window, which gets the result as it comes back
        settings.pause();
        shadowOf(wnd).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        settings.resume();
        assertEquals(picked, PrefWnd.getHighUsageNotySound());

        sound.performClick();
        settings.pause();
        shadowOf(wnd).receiveResult(shadowOf(wnd).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settings.resume();
        assertEquals(picked, PrefWnd.getHighUsageNotySound());
    }

    /** The settings window as the drawer's rows open it (MenuTask 4: the root page, 5: the over-use reminder's page). */
    private static PrefWnd openSettings(int task) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new MenuTask(caller, task).run();
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(PrefWnd.class.getName(), open.getComponent().getClassName());
        PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wnd;
    }

    /** The drawer's settings rows (most used apps, launches, over-use reminder) open the settings on their pages. */
    @Test
    public void drawerRowsOpenTheirSettingsPages() {
        DrawerTest.signedApp();
        CheckyLogWnd checky = null;
        int[] rows = {R.id.menu_most_used_apps, R.id.menu_last_access_apps, R.id.menu_high_usage_reminder};
        String[] pages = {"mua_group", "laa_group", "high_usage_reminder_group"};
        int[] titles = {R.string.pref_mua_group_title, R.string.pref_laa_group_title, R.string.pref_high_usage_reminder_title};
        for (int i = 0; i < rows.length; i++) {
            checky = Robolectric.buildActivity(CheckyLogWnd.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent open = DrawerTest.pick(checky, checky.getDrawerLayout(), checky.getNavigationView(), checky.getRecyclerView(), rows[i]);
            assertEquals(PrefWnd.class.getName(), open.getComponent().getClassName());
            PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, open).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            PrefFragment page = wnd.prefController.getPrefFragment();
            assertEquals(pages[i], page.currentScreenKey);
            assertEquals(wnd.getString(titles[i]), wnd.getTitle().toString());
        }
        // the root page's backup row opens the settings again on the backup page (section 9)
        PrefWnd root = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(checky)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Preference backup = root.prefController.getPrefFragment().findPreference("backup_restore_group");
        assertTrue(backup.getOnPreferenceClickListener().onPreferenceClick(backup));
        PrefWnd page = Robolectric.buildActivity(PrefWnd.class, shadowOf(root).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("backup_restore_group", page.prefController.getPrefFragment().currentScreenKey);
    }

    /**
     * A second drawer-row tap in the same window, after coming back from the first one's page, opens its page too.
     * The test's made-up signature makes a drawer window (BaseWnd2.onCreate) finish itself 2654 ms after it opens
     * unless it stops first (onStop cancels that); a device stops the window when the started one covers it,
     * Robolectric does not, so the test takes the window through stop and back as the device does.
     */
    @Test
    public void secondDrawerTapInOneWindowOpensItsPage() {
        DrawerTest.signedApp();
        ActivityController<CheckyLogWnd> controller = Robolectric.buildActivity(CheckyLogWnd.class).setup();
        CheckyLogWnd checky = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent first = DrawerTest.pick(checky, checky.getDrawerLayout(), checky.getNavigationView(), checky.getRecyclerView(),
                R.id.menu_most_used_apps);
        assertEquals(2, first.getIntExtra(PrefWnd.EXTRA_SECTION, 0));
        controller.pause().stop().restart().start().resume(); // covered by the settings page, then back
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Intent second = DrawerTest.pick(checky, checky.getDrawerLayout(), checky.getNavigationView(), checky.getRecyclerView(),
                R.id.menu_last_access_apps);
        assertEquals(3, second.getIntExtra(PrefWnd.EXTRA_SECTION, 0));
    }

    /**
     * The over-use reminder's page: the app time limit row opens the time picker, whose hint gives the allowed range
     * from its least to its most ("1m - 4h").
     */
    @Test
    public void timeLimitPickerHintReadsLeastToMost() {
        PrefWnd wnd = openSettings(5);
        PrefFragment page = wnd.prefController.getPrefFragment();
        page.findPreference("high_app_usage_enable").performClick();
        page.findPreference("high_usage_time").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment picker = wnd.getSupportFragmentManager().findFragmentByTag("tag_high_app_usage_time_dlg");
        assertEquals("1m - 4h", ((TextView) picker.requireView().findViewById(R.id.hint)).getText().toString());
    }
}
