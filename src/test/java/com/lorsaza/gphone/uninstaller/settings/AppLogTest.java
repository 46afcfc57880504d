package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.wnd.AppLogWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + Integer.toHexString(v.getId()) : "") + (v instanceof TextView ? " '" + ((TextView) v).getText().toString().replace('\n', '|') + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void logShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLogWnd wnd = Robolectric.buildActivity(AppLogWnd.class, new Intent(app, AppLogWnd.class)).setup().get();
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        dump(wnd.getWindow().getDecorView(), "");
    }
}
