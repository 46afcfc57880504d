package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;
import com.lorsaza.gphone.uninstaller.wnd.HighFixedBubbleCfgWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ColorPickerLauncher;
import unnamed.PrefsAccess;
import unnamed.PrefsContentProvider;

@RunWith(RobolectricTestRunner.class)
public class FixedBubbleCfgTest {
    static android.widget.GridLayout swatches(View v) {
        if (v instanceof android.widget.GridLayout) return (android.widget.GridLayout) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.GridLayout g = swatches(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    /** On the fixed bubble's settings screen a background colour is picked; the fixed bubble service gets it (cmd 4) and keeps it. */
    @Test
    public void pickedColourReachesTheFixedBubble() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsAccess.put(true, "high_usage_reminder");
        PrefsAccess.put(true, "fixed_bubble_enable");
        shadowOf(app).grantPermissions("android.permission.SYSTEM_ALERT_WINDOW");
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);

        HighFixedBubbleCfgWnd wnd = Robolectric.buildActivity(HighFixedBubbleCfgWnd.class).setup().get();
        UsageBubbleTest.waitFor(() -> ((View) wnd.bgColorPicker.getValue()).hasOnClickListeners());
        ((View) wnd.bgColorPicker.getValue()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerLauncher picker = (ColorPickerLauncher) wnd.getSupportFragmentManager().findFragmentByTag("bg_color_picker");
        int red = 0xFFF44336;
        swatches(picker.getDialog().getWindow().getDecorView()).getChildAt(5).performClick();
        assertEquals(red, picker.color | 0xFF000000);
        red = picker.color;
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent cmd = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) if (i.getIntExtra("cmd", 0) == 4) cmd = i;
        assertEquals(4, cmd.getIntExtra("cmd", 0));
        HighUsageBubbleSrvc srvc = Robolectric.buildService(HighUsageBubbleSrvc.class, cmd).create().get();
        srvc.onStartCommand(cmd, 0, 1);
        int picked = red;
        UsageBubbleTest.waitFor(() -> PrefsContentProvider.getStorage(app, "high_usage_bubble").getInt(0, "f_bgc") == picked);
        assertEquals(red, PrefsContentProvider.getStorage(app, "high_usage_bubble").getInt(0, "f_bgc"));
    }
}
