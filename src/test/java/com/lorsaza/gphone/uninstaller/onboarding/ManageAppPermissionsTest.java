package com.lorsaza.gphone.uninstaller.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.base.gab.PermissionMgr.ManageAppPermissionsWnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import unnamed.MenuTask;

@RunWith(RobolectricTestRunner.class)
public class ManageAppPermissionsTest {
    /**
     * The settings' "manage permissions" opens the special-permission list; a row not granted
     * opens the system settings screen, and once the user allows it there the row shows it on and
     * the window may be closed.
     */
    @Test
    public void specialPermissionIsGrantedThroughItsSettingsScreen() {
        // the settings (the drawer's row, MenuTask 4) and their "app permissions" row
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new MenuTask(caller, 4).run();
        PrefWnd prefs = Robolectric.buildActivity(PrefWnd.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        prefs.prefController.getPrefFragment().findPreference("manage_permissions").performClick();
        Intent open = shadowOf(prefs).getNextStartedActivity();
        assertEquals(ManageAppPermissionsWnd.class.getName(), open.getComponent().getClassName());
        ManageAppPermissionsWnd wnd = Robolectric.buildActivity(ManageAppPermissionsWnd.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = wnd.findViewById(android.R.id.list);
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("android.permission.SYSTEM_ALERT_WINDOW", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.enable).getVisibility());
        assertFalse(wnd.closeButton.isEnabled());

        list.performItemClick(row, 0, 0);
        Intent settings = shadowOf(wnd).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(wnd).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        shadowOf(list).populateItems();
        assertTrue(((CompoundButton) list.getChildAt(0).findViewById(R.id.onoff)).isChecked());
        assertTrue(wnd.closeButton.isEnabled());
    }
}
