package com.lorsaza.gphone.uninstaller.logs;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TodayUsageFragment;
import unnamed.UsageHistoryUtil;

@RunWith(RobolectricTestRunner.class)
public class UsageLogTest {
    /**
     * The dashboard's today card opens the daily usage log, which lists today's usage of the app
     * (its name may show scrambled: the log's signature check fails on a test device).
     */
    @Test
    public void dailyLogFromTheTodayCard() {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.game", "Game");
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, System.currentTimeMillis(), app, "com.example.game");
        DashboardWnd dash = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View card = dash.getSupportFragmentManager().findFragmentByTag(TodayUsageFragment.TAG).requireView();
        tap(card.findViewById(R.id.more));
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(UsageLogDailyWnd.class.getName(), next.getComponent().getClassName());
        UsageLogDailyWnd log = Robolectric.buildActivity(UsageLogDailyWnd.class, next).setup().get();
        assertTrue(waitFor(log.getWindow().getDecorView(), "1h30m").contains("100.0%"));
    }
}
