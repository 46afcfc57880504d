package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.LongerHistoryPromptFragment;
import unnamed.PrefFragment;

@RunWith(RobolectricTestRunner.class)
public class UsageHistoryPageTest {
    /** The dashboard's "show longer usage history" card opens the settings on section 10 (app_usage_group),
     *  whose history length is stored and read back by the usage code (and the dashboard's cards). */
    @Test
    public void longerHistoryCardOpensTheHistoryLengthPage() {
        DashboardWnd dash = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View card = dash.getSupportFragmentManager().findFragmentByTag(LongerHistoryPromptFragment.TAG).getView();
        card.findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(dash).getNextStartedActivity();
        assertEquals(PrefWnd.class.getName(), open.getComponent().getClassName());

        PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PrefFragment page = wnd.prefController.getPrefFragment();
        assertEquals("app_usage_group", page.currentScreenKey);
        assertEquals(wnd.getString(R.string.pref_app_phone_usage_title), wnd.getTitle().toString());
        ListPreference length = page.findPreference("app_usage_duration");
        assertEquals("30 days", length.getSummary().toString());
        // 92 days, tapped in the list (unpaid: the most the licence gate leaves), bring the Unused apps card
        assertFalse(TestDevice.texts(dash.getWindow().getDecorView(), new ArrayList<>()).contains("Unused apps"));
        length.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int at = Arrays.asList(length.getEntries()).indexOf("92 days");
        rows.performItemClick(rows.getChildAt(at), at, at);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(92, PrefWnd.getAppUsageDuration(wnd));
        assertEquals("92 days", length.getSummary().toString());
        DashboardWnd again = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        TestDevice.waitFor(again.getWindow().getDecorView(), "Unused apps");
    }
}
