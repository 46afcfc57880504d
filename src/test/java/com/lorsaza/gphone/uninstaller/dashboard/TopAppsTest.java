package com.lorsaza.gphone.uninstaller.dashboard;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.dash.TopAppsListWnd;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UsageHistoryUtil;

@RunWith(RobolectricTestRunner.class)
public class TopAppsTest {
    /** The "more" button of the dashboard's most-used card lists all the period's apps, most used first, with their launches. */
    @Test
    public void moreOpensTheTopAppsOfTheDay() {
        Application app = RuntimeEnvironment.getApplication();
        String[] names = {"Game", "Chat", "Mail", "News"};
        int[] launches = {19, 3, 2, 1};
        for (int i = 0; i < names.length; i++) {
            String pkg = "com.example." + names[i].toLowerCase();
            install(app, pkg, names[i]);
            UsageHistoryUtil.updateAppRecord(launches[i], 0, (40 - 10 * i) * 60000L, System.currentTimeMillis(), app, pkg);
        }
        DashboardWnd dash = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        waitFor(dash.getWindow().getDecorView(), "Game");

        tap(dash.getSupportFragmentManager().findFragmentByTag("dqf:1:1").requireView().findViewById(R.id.more));
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(TopAppsListWnd.class.getName(), next.getComponent().getClassName());
        TopAppsListWnd wnd = Robolectric.buildActivity(TopAppsListWnd.class, next).setup().get();
        List<String> shown = waitFor(wnd.getWindow().getDecorView(), "News");
        assertEquals(Arrays.asList("Game", "40m (#19)", "Chat", "30m (#3)", "Mail", "20m (#2)", "News", "10m (#1)"),
                shown.subList(shown.indexOf("Game"), shown.indexOf("News") + 2));
    }
}
