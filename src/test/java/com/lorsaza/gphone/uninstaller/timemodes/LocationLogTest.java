package com.lorsaza.gphone.uninstaller.timemodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.loc.ui.CoarseLocOnlyWarningFrg;
import com.lorsaza.gphone.uninstaller.loc.ui.LocationUsageLogWnd;
import com.lorsaza.gphone.uninstaller.loc.ui.MapFrg;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;
import unnamed.MenuAdapter;

@RunWith(RobolectricTestRunner.class)
public class LocationLogTest {
    private static Fragment page(LocationUsageLogWnd wnd, Class<?> type) {
        return wnd.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /**
     * J49: the drawer's location-history row opens the location log with its pages. Its map says that Play services
     * is missing (this host has none); with location on (Robolectric's LocationManager) and only approximate location
     * granted, the coarse-location warning is shown.
     */
    @Test
    public void drawerOpensLocationLog() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.startWorkManager(app);
        TestDevice.sign(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        AppPrefs.put(true, "loc_log");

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
    }
}
