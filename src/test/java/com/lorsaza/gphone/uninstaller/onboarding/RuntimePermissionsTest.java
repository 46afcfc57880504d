package com.lorsaza.gphone.uninstaller.onboarding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class RuntimePermissionsTest {
    /**
     * A caller asks for a permission it lacks (the wizard's notification page asks for
     * POST_NOTIFICATIONS); the permission window requests it and, once granted, returns OK with
     * the list.
     */
    @Test
    public void permissionWindowRequestsAndReturnsTheGrant() {
        ShadowChoreographer.setPaused(true);
        String[] asked = {Manifest.permission.POST_NOTIFICATIONS};
        AppSetupWnd caller = Robolectric.buildActivity(AppSetupWnd.class).setup().get();
        NotificationManager notifications = caller.getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationsEnabled(false);
        assertFalse(RuntimePermissionsWnd.launchPermissionRequest(caller, 0, null, false, asked));
        Intent request = shadowOf(caller).getNextStartedActivity();

        RuntimePermissionsWnd wnd = Robolectric.buildActivity(RuntimePermissionsWnd.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionsRequest system = shadowOf(wnd).getLastRequestedPermission();
        assertArrayEquals(asked, system.requestedPermissions);
        shadowOf(wnd.getApplication()).grantPermissions(asked);
        shadowOf(notifications).setNotificationsEnabled(true);
        wnd.onRequestPermissionsResult(system.requestCode, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(wnd.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wnd).getResultCode());
        assertArrayEquals(asked, shadowOf(wnd).getResultIntent().getStringArrayExtra(RuntimePermissionsWnd.permissionsExtra));
        assertTrue(RuntimePermissionsWnd.launchPermissionRequest(caller, 0, null, false, asked));
    }

    /** Precise location granted from the approximate-only warning's request leads on to the background-location explanation. */
    @Test
    public void grantedPreciseLocationGoesOnToBackground() {
        ShadowChoreographer.setPaused(true);
        AppSetupWnd caller = Robolectric.buildActivity(AppSetupWnd.class).setup().get();
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertFalse(RuntimePermissionsWnd.launchPermissionRequest(caller, 0, null, true, RuntimePermissionsWnd.getLocationPermissions()));
        Intent request = shadowOf(caller).getNextStartedActivity();

        RuntimePermissionsWnd wnd = Robolectric.buildActivity(RuntimePermissionsWnd.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionsRequest system = shadowOf(wnd).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, system.requestedPermissions);
        shadowOf(wnd.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        wnd.onRequestPermissionsResult(system.requestCode, system.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the dialog's commit waits behind the window's layout

        assertNotNull("background location is explained, to be asked next",
                wnd.getSupportFragmentManager().findFragmentByTag(RuntimePermissionsWnd.backgroundLocationDlgTag));
    }
}
