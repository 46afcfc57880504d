package com.lorsaza.gphone.uninstaller.timemodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.google.android.gms.location.LocationResult;
import com.lorsaza.gphone.uninstaller.loc.ui.AppsListFrg;
import com.lorsaza.gphone.uninstaller.loc.ui.CoarseLocOnlyWarningFrg;
import com.lorsaza.gphone.uninstaller.loc.ui.LocTimelineFrg;
import com.lorsaza.gphone.uninstaller.loc.ui.LocationUsageLogWnd;
import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;
import unnamed.EventLogHelper;
import unnamed.LocationHelper;
import unnamed.MenuAdapter;
import unnamed.PlaceColumns;

@RunWith(RobolectricTestRunner.class)
public class LocationLogTest {
    private static Fragment page(LocationUsageLogWnd wnd, Class<?> type) {
        return wnd.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /**
     * The drawer's location-history row opens the location log with its pages. Its map says that Play services
     * is missing (this host has none); with location on (Robolectric's LocationManager) and only approximate location
     * granted (all the time), the coarse-location warning is shown. A fix the app recorded is on the places' timeline, and the
     * apps used since then are listed for it.
     */
    @Test
    public void drawerOpensLocationLog() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.startWorkManager(app);
        TestDevice.sign(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        AppPrefs.put(true, "loc_log");
        // a fix as Play services' fused provider hands it to the app's callback (this host has no Play services)
        Location fix = new Location("fused");
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        fix.setAccuracy(20f);
        fix.setTime(System.currentTimeMillis());
        LocationHelper.lisCallback.onLocationResult(LocationResult.create(List.of(fix)));
        long[] placeTime = {0};
        assertTrue(TestDevice.until(() -> {
            try (Cursor c = app.getContentResolver().query(PlaceColumns.CONTENT_URI, PlaceColumns.COLUMN_NAMES, null, null, null)) {
                return c.moveToFirst() && (placeTime[0] = c.getLong(4)) != 0;
            }
        }));
        // a session there, 1 min after the fix, as the tracker logs it (activity history, type 7)
        TestDevice.install(app, "com.example.game", "Game");
        EventLogHelper.insertEvent(7, placeTime[0] + 60000L, 30 * 60000L, app, "com.example.game");

        CheckyLogWnd checky = Robolectric.buildActivity(CheckyLogWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MenuAdapter rows = (MenuAdapter) checky.getRecyclerView().getAdapter();
        int position = 0;
        while (rows.getMenuItem(position).getItemId() != R.id.menu_location_history) position++;
        MenuItem item = rows.getMenuItem(position);
        checky._OnDrawerMenuItemClick(position, item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(checky).getNextStartedActivity();
        assertEquals(LocationUsageLogWnd.class.getName(), next.getComponent().getClassName());

        LocationUsageLogWnd wnd = Robolectric.buildActivity(LocationUsageLogWnd.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String map = String.join(" ", TestDevice.texts(page(wnd, MapFrg.class).getView(), new ArrayList<>()));
        assertTrue(map, map.contains("Google Play services"));
        assertEquals(View.VISIBLE, page(wnd, CoarseLocOnlyWarningFrg.class).getView().getVisibility());
        // the app's row with the session's time there (its label may be scrambled: the app's signature check fails
        // under the test's signature, UsageHistoryUtil.obfuscateDeviceId)
        TestDevice.waitFor(page(wnd, AppsListFrg.class).getView(), "30 minutes");
        assertEquals(1, ((LocTimelineFrg) page(wnd, LocTimelineFrg.class)).adapter.getCount());
        // the log's own Help opens the location log's help page
        android.view.Menu menu = wnd.GetMainToolbar().getMenu();
        assertTrue(menu.findItem(R.id.menu_item_4e6).isVisible());
        assertTrue(menu.performIdentifierAction(R.id.menu_item_4e6, 0));
        assertEquals(17, shadowOf(wnd).getNextStartedActivity().getIntExtra(AboutWnd.EXTRA_PAGE_CODE, 0));
    }
}
