package com.lorsaza.gphone.uninstaller.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsContentProvider;
import unnamed.RemotePreferences;

@RunWith(RobolectricTestRunner.class)
public class MultiProcessPrefsTest {
    /**
     * A value the tracking side stores in the cross-process preferences ("no_backup_app",
     * written by BgRecv.initActivityDb through SettingsEditor.commitAsync) reads back through them.
     */
    @Test
    public void crossProcessPreferenceIsStoredAndRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BgRecv.initActivityDb(app, 7);

        // read back through the app's own cross-process store (cached per name for the process)
        RemotePreferences prefs = PrefsContentProvider.obtainSecureStorage(app, "no_backup_app");
        int stored = -1;
        for (int i = 0; i < 1200 && stored != 7; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            stored = prefs.getIntValue("restored_days_setup", -1);
            if (stored != 7) Thread.sleep(50);
        }
        assertEquals(7, stored);
    }
}
