package com.lorsaza.gphone.uninstaller.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.free.MainWnd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MainWndBase;
import unnamed.UsageHistoryUtil;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /** Adds an installed app, as the tracker finds it by its package name. */
    public static void install(Application app, String pkg, String label) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(pi);
    }

    /** A device's package is signed (not with the app's key: the windows' own checks then fail). */
    public static void sign(Application app) {
        SigningInfo signing = new SigningInfo();
        shadowOf(signing).setSignatures(new Signature[]{new Signature("0102030405")});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;
    }

    public static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The texts the view shows once want is among them (background loads post their results). */
    public static List<String> waitFor(View root, String want) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains(want); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = texts(root, new ArrayList<>());
            if (!shown.contains(want)) try { Thread.sleep(50); } catch (InterruptedException e) { break; }
        }
        assertTrue(shown.toString(), shown.contains(want));
        return shown;
    }

    /** The home screen (default_wnd: the dashboard) shows today's recorded usage in its cards. */
    @Test
    public void homeScreenShowsTodaysUsage() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game", "Game");
        long now = System.currentTimeMillis();
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, now, app, "com.example.game");

        MainWnd launcher = Robolectric.buildActivity(MainWnd.class).get();
        MainWndBase.startWnd(launcher, false);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DashboardWnd.class.getName(), next.getComponent().getClassName());
        DashboardWnd wnd = Robolectric.buildActivity(DashboardWnd.class, next).setup().get();

        List<String> shown = waitFor(wnd.getWindow().getDecorView(), "Game");
        assertTrue(shown.toString(), shown.contains("1:30\nMost launched apps: 3\nNumber of notifications: 2"));
    }
}
