package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.baseui.DrawerTest;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.DateSizeUtils;
import unnamed.MainWndBase;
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
     * J79: the settings menu item (MenuTask 4) opens the settings window; a start screen chosen
     * there is stored, shown as the item's summary and picks the home screen of the next start; so is a week start.
     */
    @Test
    public void chosenStartScreenIsStoredAndOpensNextTime() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new MenuTask(caller, 4).run();
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(PrefWnd.class.getName(), open.getComponent().getClassName());
        PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListPreference pref = wnd.prefController.getPrefFragment().findPreference("default_wnd");
        assertEquals("Dashboard", pref.getSummary().toString());
        // What the item's list dialog does with the picked entry.
        assertTrue(pref.callChangeListener("category"));
        pref.setValue("category");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, PrefWnd.getDefaultWnd());
        assertEquals("Categories", pref.getSummary().toString());
        MainWndBase.startWnd(wnd, false);
        assertEquals(CategoryUsageLogWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());

        // The week start likewise: stored, shown as its summary, read back by the date code.
        ListPreference week = wnd.prefController.getPrefFragment().findPreference("week_start");
        assertTrue(week.callChangeListener("2"));
        week.setValue("2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PrefWnd.getWeekStart());
        assertEquals(DateSizeUtils.getWeekdayName(2), week.getSummary().toString());
    }

    /** J79: the drawer's settings rows (most used apps, launches, over-use reminder) open the settings on their pages. */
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
}
