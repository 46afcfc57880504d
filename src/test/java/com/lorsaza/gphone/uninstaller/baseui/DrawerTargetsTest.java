package com.lorsaza.gphone.uninstaller.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UsageTimeLineChartFrg;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.AskAiWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EventBus2;
import unnamed.ProgressEvent;

@RunWith(RobolectricTestRunner.class)
public class DrawerTargetsTest {
    private static Intent pickFromChecky(int itemId) {
        DrawerTest.signedApp();
        CheckyLogWnd checky = Robolectric.buildActivity(CheckyLogWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return DrawerTest.pick(checky, checky.getDrawerLayout(), checky.getNavigationView(), checky.getRecyclerView(), itemId);
    }

    @Test
    public void userTimeModeLogOpensOnItsLineChart() {
        Intent next = pickFromChecky(R.id.menu_user_time_mode_history);
        assertEquals(UserTimeModeUsageLogWnd.class.getName(), next.getComponent().getClassName());
        UserTimeModeUsageLogWnd wnd = Robolectric.buildActivity(UserTimeModeUsageLogWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Its first page, the modes' usage-time line chart, is shown.
        Fragment page = wnd.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UsageTimeLineChartFrg).findFirst().get();
        assertEquals(Lifecycle.State.RESUMED, page.getLifecycle().getCurrentState());
        assertTrue(page.getView().isShown());
    }

    @Test
    public void askAiShowsSuggestionsAndHearsTheAppsBus() {
        Intent next = pickFromChecky(R.id.menu_ask_ai);
        assertEquals(AskAiWnd.class.getName(), next.getComponent().getClassName());
        AskAiWnd wnd = Robolectric.buildActivity(AskAiWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Idle, no result: the eight suggested prompts, last week's range, the run button enabled.
        assertEquals(8, ((RecyclerView) wnd.suggestionList.getValue()).getAdapter().getItemCount());
        assertEquals(wnd.dateFormat.format(wnd.getViewModel().startTime), ((Button) wnd.startDateButton.getValue()).getText().toString());
        assertTrue(((Button) wnd.runButton.getValue()).isEnabled());
        // The view model hears the app's bus, on which the CSV export reports its file (type 1: a result is on its way).
        EventBus2.DEFAULT_BUS.post(new ProgressEvent(1, 0, 0, 0, 0, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((Button) wnd.runButton.getValue()).isEnabled());
    }

    @Test
    public void notificationLogOpensOnItsChart() {
        Intent next = pickFromChecky(R.id.menu_notification_history);
        assertEquals(NotyCountLogWnd.class.getName(), next.getComponent().getClassName());
        NotyCountLogWnd wnd = Robolectric.buildActivity(NotyCountLogWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.RESUMED, wnd.getLifecycle().getCurrentState());
        assertTrue(wnd.pagerAdapter.currentFragment.getView().isShown());
    }
}
