package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallLogWndTest {
    /** J37: the install history shows each recorded install with its label and version, in a row across the list. */
    @Test
    public void installHistoryShowsTheInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");

        InstallLogWnd wnd = Robolectric.buildActivity(InstallLogWnd.class, new Intent(app, InstallLogWnd.class)).setup().get();
        TextView label = null;
        for (int i = 0; i < 100 && label == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            label = wnd.findViewById(R.id.line1);
            if (label == null) Thread.sleep(50);
        }
        assertEquals("Example Game", label.getText().toString());
        // The install type (1) reads as such, not as a system-app mark.
        assertEquals("1.2 (installed)", ((TextView) wnd.findViewById(R.id.line2)).getText().toString());
        View row = label;
        while (!(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        int listWidth = ((View) row.getParent()).getWidth();
        assertTrue(row.getWidth() + " of " + listWidth, row.getWidth() > listWidth / 2);
    }
}
