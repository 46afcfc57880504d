package com.lorsaza.gphone.uninstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.lorsaza.gphone.uninstaller.free.MainApp;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.AdFreeRewardedVideoWnd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConfirmDialogFragment2;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The manifest's application and launcher start the app. The launcher runs its startup steps
     * until one holds: on a first run that is the ad-free offer it opens (step 1, when ads apply
     * and no reward was given yet) or the query-all-packages agreement shown over it (step 2).
     */
    @Test
    public void launcherShowsTheFirstScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApp);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(MainWnd.class.getName(), found.get(0).activityInfo.name);

        MainWnd wnd = Robolectric.buildActivity(MainWnd.class, main.setClassName(app, MainWnd.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(wnd.isFinishing());
        assertTrue(wnd.getStartup().held);
        Intent next = shadowOf(wnd).getNextStartedActivity();
        if (wnd.getStartup().step == 2) {
            DialogFragment agreement = (DialogFragment) wnd.getSupportFragmentManager()
                    .findFragmentByTag(ConfirmDialogFragment2.class.getName());
            assertNotNull(agreement);
            assertTrue(agreement.getDialog().isShowing());
        } else {
            assertEquals(1, wnd.getStartup().step);
            assertEquals(AdFreeRewardedVideoWnd.class.getName(), next.getComponent().getClassName());
        }
    }
}
