package com.lorsaza.gphone.uninstaller.timemodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;

import android.view.View;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.loc.ui.LocationUsageLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocationHelper;
import unnamed.PlaceColumns;

@RunWith(RobolectricTestRunner.class)
public class LocationSamplingTest {
    /**
     * The location log's enable screen (the window shows it while the log is off) turns the log on and asks
     * the background side to restart location sampling (MyBpIpcProvider), which asks Play services' fused provider
     * for a fix, the only source the code has. This host has no Play services: no fix comes, no place is recorded,
     * and the request ends at its 60 s timeout.
     */
    @Test
    public void enablingTheLogRequestsAFixWhichNeverComesWithoutPlayServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);

        LocationUsageLogWnd wnd = Robolectric.buildActivity(LocationUsageLogWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, wnd.findViewById(R.id.content_52).getVisibility());
        wnd.findViewById(R.id.enable).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefWnd.isLocationLogEnabled(app));
        assertEquals(View.VISIBLE, wnd.findViewById(R.id.content_52).getVisibility());

        assertTrue("location request made", TestDevice.until(Duration.ofMillis(20), () -> LocationHelper.requesting));

        assertTrue("request ended by its timeout", TestDevice.until(Duration.ofSeconds(61), () -> !LocationHelper.requesting));
        try (Cursor c = app.getContentResolver().query(PlaceColumns.CONTENT_URI, PlaceColumns.COLUMN_NAMES, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
