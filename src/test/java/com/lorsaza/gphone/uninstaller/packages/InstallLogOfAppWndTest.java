package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppGridFragment;

@RunWith(RobolectricTestRunner.class)
public class InstallLogOfAppWndTest {
    /** An app's install history, opened for its package, shows that package's installs, a row across the list. */
    @Test
    public void appInstallHistoryShowsItsInstalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");
        InstallLogWnd log = Robolectric.buildActivity(InstallLogWnd.class, new Intent(app, InstallLogWnd.class)).setup().get();

        InstallLogOfAppWnd.launch(log, "com.example.game", "Example Game");
        Intent started = shadowOf(log).getNextStartedActivity();
        InstallLogOfAppWnd wnd = Robolectric.buildActivity(InstallLogOfAppWnd.class, started).setup().get();
        TextView version = null;
        for (int i = 0; i < 1200 && version == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            version = wnd.findViewById(R.id.line2);
            if (version == null) Thread.sleep(50);
        }
        assertEquals("1.2 (installed)", version.getText().toString());
        View row = version;
        while (!(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        int listWidth = ((View) row.getParent()).getWidth();
        assertTrue(row.getWidth() + " of " + listWidth, row.getWidth() > listWidth / 2);
    }

    /**
     * With two apps installed, one app's install history lists that app's installs only,
     * under the app's name.
     */
    @Test
    public void appInstallHistoryShowsOnlyThatApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        PackageEvents.install(app, "com.example.game", "Example Game", "1.2");
        PackageEvents.install(app, "com.example.other", "Other App", "3.4");
        InstallLogWnd log = Robolectric.buildActivity(InstallLogWnd.class, new Intent(app, InstallLogWnd.class)).setup().get();

        InstallLogOfAppWnd.launch(log, "com.example.game", "Example Game");
        InstallLogOfAppWnd wnd = Robolectric.buildActivity(InstallLogOfAppWnd.class, shadowOf(log).getNextStartedActivity()).setup().get();
        AppGridFragment grid = (AppGridFragment) wnd.getSupportFragmentManager().findFragmentById(R.id.content_container);
        TestDevice.until(Duration.ofMillis(20), () -> grid.adapter.getCursor() != null && grid.adapter.getCount() > 0);
        List<String> listed = new ArrayList<>();
        Cursor rows = grid.adapter.getCursor();
        for (rows.moveToPosition(-1); rows.moveToNext(); ) listed.add(rows.getString(6)); // p.pkg
        assertEquals("[com.example.game]", listed.toString());
        assertEquals(app.getString(R.string.app_grid_title_format, "Example Game"), wnd.getTitle().toString());
    }
}
