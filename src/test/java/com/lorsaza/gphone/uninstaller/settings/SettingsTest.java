package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.ListPreference;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateSizeUtils;
import unnamed.MainWndBase;
import unnamed.MenuTask;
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
}
