package com.lorsaza.gphone.uninstaller.timemodes;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import java.time.Duration;
import unnamed.MenuAdapter;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

import unnamed.BaseApplication;
import unnamed.ScreenReceiver;

@RunWith(RobolectricTestRunner.class)
public class BatteryLogTest {
    /** Power broadcasts (and each level the battery has) that the app's monitor hears become samples that the battery log (drawer row) charts. */
    @Test
    public void powerBroadcastsShowInBatteryLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.startWorkManager(app);
        TestDevice.sign(app);
        while (!BaseApplication.initialized.get()) Thread.sleep(20);
        // the battery's level, as the system keeps it (sticky) for a monitor that registers
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        // the tracking service registers the power monitor as it starts
        Robolectric.buildService(BgSrvc.class).create();
        assertTrue(TestDevice.until(() -> ScreenReceiver.instance != null));
        // the battery runs down a percent
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 79).putExtra("scale", 100));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED).setPackage(app.getPackageName()));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ScreenReceiver.instance.handler.getLooper()).idle();

        CheckyLogWnd checky = Robolectric.buildActivity(CheckyLogWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MenuAdapter rows = (MenuAdapter) checky.getRecyclerView().getAdapter();
        int position = 0;
        while (rows.getMenuItem(position).getItemId() != R.id.menu_battery_history) position++;
        checky._OnDrawerMenuItemClick(position, rows.getMenuItem(position));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(checky).getNextStartedActivity();
        assertEquals(BatteryUsageLogWnd.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<BatteryUsageLogWnd> shown = Robolectric.buildActivity(BatteryUsageLogWnd.class, next).setup();
        BatteryUsageLogWnd wnd = shown.get();
        java.util.List<Integer> samples = wnd.getCurveFrg().usageData.values;
        assertTrue(TestDevice.until(() -> samples.size() >= 2));
        // the charted samples end with the unplug (32) and plug (16) events, in order
        int n = samples.size();
        assertEquals(32, samples.get(n - 2) & 255);
        assertEquals(16, samples.get(n - 1) & 255);
        // one level sample for each of the two levels the battery had (not a second from the sticky broadcast)
        assertEquals(samples.toString(), 2, samples.stream().filter(f -> (f & 255) == 0).count());
        // the labels move the chart's cursor to the previous, then the next change of the battery's level
        com.lorsaza.gphone.uninstaller.comm.ChartView chart = wnd.getCurveFrg().chartView;
        long[] at = {chart.cursorTime, 0, 0};
        TestDevice.tap(wnd.findViewById(R.id.start));
        at[1] = chart.cursorTime;
        TestDevice.tap(wnd.findViewById(R.id.end));
        at[2] = chart.cursorTime;
        assertTrue(java.util.Arrays.toString(at), at[1] < at[0] && at[2] > at[1]);
        // paused without a stop (a dialog over it) and resumed, the apps list loads the icon of a row it binds
        shown.pause().resume();
        unnamed.NoIconBitmapCache icons = wnd.getListFrg().adapter.iconLoader;
        android.widget.ImageView icon = new android.widget.ImageView(wnd);
        TestDevice.install(app, "com.example.charger", "Charger");
        icons.loadIcon("com.example.charger", icon, app.getPackageManager());
        assertTrue(TestDevice.until(() -> !(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)
                || ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap() != icons.icon));
    }
}
