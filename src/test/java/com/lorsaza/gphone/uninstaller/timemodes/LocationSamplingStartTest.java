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
import android.os.PowerManager;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocationHelper;

@RunWith(RobolectricTestRunner.class)
public class LocationSamplingStartTest {
    /**
     * At a fresh start: with the location log on, the tracker the app starts (BgRecv.startBgService) comes up
     * with the screen on and its location helper asks for a fix (Play services' fused provider, absent here, so
     * none comes). Nothing but the service touches LocationHelper before the check.
     */
    @Test
    public void trackerStartWithScreenOnRequestsALocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        PrefWnd.setBooleanPref("loc_log", true);

        BgSrvc.serviceState.set(0);
        BgRecv.startBgService(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BgSrvc.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(BgSrvc.class, started).create().startCommand(0, 1);

        assertTrue("location request made at the tracker's start", TestDevice.until(Duration.ofMillis(20), () -> LocationHelper.requesting));
    }
}
