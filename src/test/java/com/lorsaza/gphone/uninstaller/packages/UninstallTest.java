package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppObjListLoader;
import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class UninstallTest {
    @After
    public void closeWindows() {
        PackageEvents.close();
    }

    /** Long-pressing an app in the app manager and choosing Uninstall opens the system's uninstall screen for it. */
    @Test
    public void uninstallActionStartsTheSystemUninstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");

        AppListWnd wnd = PackageEvents.openAppManager(app);
        AppObjListLoader page = null;
        for (int i = 0; i < 1200 && page == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (f instanceof AppObjListLoader && ((AppObjListLoader) f).getAdapter().getCount() > 0) page = (AppObjListLoader) f;
            }
            if (page == null) Thread.sleep(50);
        }
        assertTrue(page.onItemLongClick(null, null, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        page.getAdapter().selection.actionMode.getMenu().performIdentifierAction(R.id.menu_uninstall, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent uninstall = shadowOf(wnd).getNextStartedActivity();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.getAction());
        assertEquals("package:com.example.game", uninstall.getDataString());
    }

    /**
     * Two apps marked with their rows' X fill the bar's "Uninstall 2 apps"; the X beside it ends
     * the selection, and after marking them again the button opens the system's uninstall screen for
     * each app in turn, the selection ending when the last one returns.
     */
    @Test
    public void markedAppsGoToTheSystemUninstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");
        PackageEvents.install(app, "com.example.mail", "Example Mail", "3.4");
        PrefsAccess.put(1, "col_w"); // the Normal column width: a row shows its X in full
        AppListWnd wnd = PackageEvents.openAppManager(app);
        Button bar = (Button) wnd.actionButton.getValue();
        String two = app.getString(R.string.uninstall_num_apps, 2);

        markBoth(wnd);
        TestDevice.until(Duration.ofMillis(20), () -> two.equals(bar.getText().toString()) && wnd.isPanelVisible());
        assertEquals(two, bar.getText().toString());
        TestDevice.tap(wnd.findViewById(R.id.view_d8));
        TestDevice.until(Duration.ofMillis(20), () -> !wnd.isPanelVisible());
        assertFalse(wnd.isPanelVisible());
        assertEquals(0f, AppListWndTest.rowOf(wnd, "com.example.game").findViewById(R.id.v_row_strike).getScaleX(), 0f);

        markBoth(wnd);
        TestDevice.until(Duration.ofMillis(20), () -> two.equals(bar.getText().toString()) && wnd.isPanelVisible());
        TestDevice.tap(bar);
        Set<String> uninstalled = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult next = shadowOf(wnd).getNextStartedActivityForResult();
            assertEquals("android.intent.action.UNINSTALL_PACKAGE", next.intent.getAction());
            uninstalled.add(next.intent.getDataString());
            assertTrue(wnd.isPanelVisible());
            shadowOf(wnd).receiveResult(next.intent, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(new HashSet<>(Arrays.asList("package:com.example.game", "package:com.example.mail")), uninstalled);
        TestDevice.until(Duration.ofMillis(20), () -> !wnd.isPanelVisible());
        assertFalse(wnd.isPanelVisible());
    }

    /**
     * Under the default sort (by usage: sort_v3 4) the app manager lists the apps left after the system
     * removed two, an uninstall the user cancels on the system's screen leaves the list as it was, and an app
     * the system removes while the page is open loses its row.
     */
    @Test
    public void defaultSortDropsRemovedAppsAndACancelledUninstallKeepsTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");
        PackageEvents.install(app, "com.example.mail", "Example Mail", "3.4");
        PackageEvents.install(app, "com.example.notes", "Example Notes", "5.6");
        PackageEvents.remove(app, "com.example.game");
        PackageEvents.remove(app, "com.example.mail");
        TestDevice.until(Duration.ofMillis(20), () -> PackageEvents.removed(app, "com.example.game") && PackageEvents.removed(app, "com.example.mail"));
        PrefsAccess.put(4, "sort_v3");
        PrefsAccess.put(1, "col_w"); // the Normal column width: a row shows its X in full
        AppListWnd wnd = PackageEvents.openAppManager(app);
        TestDevice.until(Duration.ofMillis(20), () -> AppListWndTest.rowOf(wnd, "com.example.game") == null
                && AppListWndTest.rowOf(wnd, "com.example.mail") == null && AppListWndTest.rowOf(wnd, "com.example.notes") != null);
        assertTrue(AppListWndTest.rowOf(wnd, "com.example.game") == null && AppListWndTest.rowOf(wnd, "com.example.mail") == null);

        View row = AppListWndTest.rowOf(wnd, "com.example.notes");
        AppListWndTest.tap(row, row.findViewById(R.id.v_row_toggle));
        TestDevice.until(Duration.ofMillis(20), wnd::isPanelVisible);
        TestDevice.tap((Button) wnd.actionButton.getValue());
        ShadowActivity.IntentForResult next = shadowOf(wnd).getNextStartedActivityForResult();
        assertEquals("package:com.example.notes", next.intent.getDataString());
        shadowOf(wnd).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        TestDevice.until(Duration.ofMillis(20), () -> AppListWndTest.rowOf(wnd, "com.example.notes") != null);
        assertTrue(AppListWndTest.rowOf(wnd, "com.example.notes") != null);

        PackageEvents.remove(app, "com.example.notes"); // while the page is open
        TestDevice.until(Duration.ofMillis(20), () -> AppListWndTest.rowOf(wnd, "com.example.notes") == null);
        assertTrue(AppListWndTest.rowOf(wnd, "com.example.notes") == null);
    }

    /** Marks both apps' rows with a tap on their X. */
    private static void markBoth(AppListWnd wnd) {
        for (String pkg : new String[]{"com.example.game", "com.example.mail"}) {
            TestDevice.until(Duration.ofMillis(20), () -> AppListWndTest.rowOf(wnd, pkg) != null);
            View row = AppListWndTest.rowOf(wnd, pkg);
            AppListWndTest.tap(row, row.findViewById(R.id.v_row_toggle));
            TestDevice.until(Duration.ofMillis(20), () -> AppListWndTest.rowOf(wnd, pkg).findViewById(R.id.v_row_strike).getScaleX() == 1f);
        }
    }
}
