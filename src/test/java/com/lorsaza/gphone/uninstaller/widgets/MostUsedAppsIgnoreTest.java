package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.job.UpdateMostUsedAppsWorker;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.mua.ui.EditMUAIgnoreWnd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActionDispatcher;
import unnamed.ActivityHistoryProvider;
import unnamed.AppStateHolder;
import unnamed.EventLogHelper;
import unnamed.IgnoreListFragment;
import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class MostUsedAppsIgnoreTest {
    /** An app ticked on the settings' ignored-apps page (EditMUAIgnoreWnd) is saved and left out of the launcher. */
    @Test
    public void anIgnoredAppIsLeftOutOfTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        for (String pkg : new String[]{"com.example.game", "com.example.chat"}) {
            TestDevice.installLaunchable(app, pkg, pkg.endsWith("game") ? "Game" : "Chat");
            // launches as the tracker records them: a week ago at this hour and a minute ago
            EventLogHelper.logEventInternal(7, now - 7 * 86400000L, 1L, app, pkg);
            EventLogHelper.logEventInternal(7, now - 60000L, 1L, app, pkg);
        }
        PrefsAccess.put(true, "mua_noty");
        for (int i = 0; i < 1200 && recorded(app) < 4; i++) Thread.sleep(50); // written on the app's work thread

        // the settings row "ignored apps" (PrefsPageBuilder kind 4's action) opens the window; a tap on Game's row ticks it
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        new ActionDispatcher((byte) 11).invoke(settings);
        ActivityController<EditMUAIgnoreWnd> wnd = Robolectric.buildActivity(EditMUAIgnoreWnd.class, shadowOf(settings).getNextStartedActivity()).setup();
        TestDevice.waitFor(wnd.get().getWindow().getDecorView(), "Game");
        ListView list = ((IgnoreListFragment) wnd.get().pagerAdapter.getPage(0)).listView;
        int game = 0;
        while (!((MUAppObj) list.getItemAtPosition(game)).packageName.equals("com.example.game")) game++;
        list.performItemClick(null, game, game);
        wnd.pause().stop();

        TestDevice.startWorkManager(app);
        UpdateMostUsedAppsWorker.Companion.ScheduleOrCancel(app);
        TestDevice.awaitNotification(app, 102);
        List<String> shown = new ArrayList<>();
        for (Object o : AppStateHolder.instance.getAppList()) shown.add(((MUAppObj) o).packageName);
        assertEquals("[com.example.chat]", shown.toString());
    }

    /** The page's icons still load after the user leaves the window and comes back: a row scrolled into view then gets its app's icon. */
    @Test
    public void iconsLoadAfterTheWindowIsLeftAndResumed() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 12; i++) TestDevice.installLaunchable(app, "com.example.app" + i, "App " + i);
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        new ActionDispatcher((byte) 11).invoke(settings);
        ActivityController<EditMUAIgnoreWnd> wnd = Robolectric.buildActivity(EditMUAIgnoreWnd.class, shadowOf(settings).getNextStartedActivity()).setup();
        IgnoreListFragment page = (IgnoreListFragment) wnd.get().pagerAdapter.getPage(0);
        ListView list = page.listView;
        assertTrue(TestDevice.until(Duration.ofMillis(20), () -> list.getCount() >= 12 && list.getChildCount() > 0));
        wnd.pause().resume();
        list.setSelection(list.getCount() - 1);
        Bitmap placeholder = page.adapter.iconLoader.icon;
        assertTrue("the last row's icon", TestDevice.until(Duration.ofMillis(20), () -> {
            if (list.getLastVisiblePosition() != list.getCount() - 1) return false;
            Drawable d = ((ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.icon)).getDrawable();
            return !(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() != placeholder;
        }));
    }

    private static int recorded(Application app) {
        try (Cursor c = app.getContentResolver().query(ActivityHistoryProvider.ACT_URI, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }
}
