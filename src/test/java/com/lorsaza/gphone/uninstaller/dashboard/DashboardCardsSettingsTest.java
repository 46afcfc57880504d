package com.lorsaza.gphone.uninstaller.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.LicenseState;
import unnamed.LongerHistoryPromptFragment;
import unnamed.MainWndBase;

@RunWith(RobolectricTestRunner.class)
public class DashboardCardsSettingsTest {
    /** The dashboard's settings item opens its card chooser; a card unchecked there is hidden on the dashboard. */
    @Test
    public void settingsItemHidesAnUncheckedCard() {
        Application app = RuntimeEnvironment.getApplication();
        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(wnd).clickMenuItem(R.id.menu_settings));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chooser = (AlertDialog) ((DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag("acx")).getDialog();
        ListView cards = chooser.getListView();
        int day = -1;
        for (int i = 0; i < cards.getCount(); i++) {
            if (wnd.dayBarView.getTitle().equals(cards.getItemAtPosition(i))) day = i;
        }
        assertTrue(cards.isItemChecked(day));
        shadowOf(cards).performItemClick(day);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DashboardWnd again = Robolectric.buildActivity(DashboardWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.dayBarView.requireView().getVisibility());
        assertEquals(View.VISIBLE, again.weekBarView.requireView().getVisibility());
    }

    /**
     * Cards unchecked in the dashboard's card chooser and then checked there again show again, and the longer-history
     * prompt the user closed on the dashboard stays closed through both rebuilds.
     */
    @Test
    public void cardsCheckedAgainShowAgainAndAClosedPromptStaysClosed() {
        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        ActivityController<DashboardWnd> dashboard = Robolectric.buildActivity(DashboardWnd.class, shadowOf(launcher).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, prompt(dashboard.get()).getVisibility());
        prompt(dashboard.get()).findViewById(R.id.negative).performClick(); // Close
        shadowOf(Looper.getMainLooper()).idle();

        clickDayAndWeekCardsInChooser(dashboard.get()); // OK rebuilds the dashboard (recreate)
        assertEquals(View.GONE, dashboard.get().barFragment.requireView().getVisibility());
        assertEquals(View.GONE, dashboard.get().sideFragment.requireView().getVisibility());
        assertEquals(View.GONE, prompt(dashboard.get()).getVisibility());
        clickDayAndWeekCardsInChooser(dashboard.get());
        assertEquals(View.VISIBLE, dashboard.get().barFragment.requireView().getVisibility());
        assertEquals(View.VISIBLE, dashboard.get().sideFragment.requireView().getVisibility());
        assertEquals("the closed prompt", View.GONE, prompt(dashboard.get()).getVisibility());
    }

    /** A PRO user who ticks "don't show again" on the longer-history prompt and closes it does not get it on the next dashboard. */
    @Test
    public void aPromptClosedWithDontShowAgainStaysAway() {
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, prompt(wnd).getVisibility());
        LicenseState pro = LicenseState.INSTANCE;
        pro.proActive.set(true); // PRO, as a purchase sets it (the start's licence check has run): the stored choice decides
        pro.proFlag.set(true);
        try {
            prompt(wnd).findViewById(R.id.option).performClick(); // don't show again
            prompt(wnd).findViewById(R.id.negative).performClick(); // Close
            DashboardWnd again = Robolectric.buildActivity(DashboardWnd.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, prompt(again).getVisibility());
        } finally {
            pro.proActive.set(false);
            pro.proFlag.set(false);
        }
    }

    private static View prompt(DashboardWnd wnd) {
        return wnd.getSupportFragmentManager().findFragmentByTag(LongerHistoryPromptFragment.TAG).requireView();
    }

    /** Opens the settings item's card chooser, clicks the day-usage and the week-heatmap cards' boxes and presses OK. */
    private static void clickDayAndWeekCardsInChooser(DashboardWnd wnd) {
        assertTrue(shadowOf(wnd).clickMenuItem(R.id.menu_settings));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chooser = (AlertDialog) ((DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag("acx")).getDialog();
        ListView cards = chooser.getListView();
        int clicked = 0;
        for (int i = 0; i < cards.getCount(); i++) {
            Object title = cards.getItemAtPosition(i);
            if (title.equals(wnd.barFragment.getTitle()) || title.equals(wnd.sideFragment.getTitle())) {
                shadowOf(cards).performItemClick(i);
                clicked++;
            }
        }
        assertEquals(2, clicked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
