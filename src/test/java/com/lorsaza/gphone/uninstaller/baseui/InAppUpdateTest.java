package com.lorsaza.gphone.uninstaller.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MenuItem;


import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.InstallErrorCode;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUpdateViewModel;

@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {
    /**
     * A top screen asks Play's app-update library for update info; with no store to answer,
     * no update type is allowed, so the screen's update action stays hidden.
     */
    @Test
    public void withoutTheStoreTheUpdateActionStaysHidden() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.startWorkManager(app);
        TestDevice.sign(app);

        BatteryUsageLogWnd wnd = Robolectric.buildActivity(BatteryUsageLogWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AppUpdateViewModel model = AppUpdateViewModel.getInstance(wnd);
        assertNotNull(model.appUpdateManager);
        assertEquals(1, model.updateType);
        assertNull(model.allowedUpdateTypes.getValue());
        MenuItem update = wnd.GetMainToolbar().getMenu().findItem(R.id.bl_menu_app_update);
        assertNotNull(update);
        assertFalse(update.isVisible());
        // The library answers the query: no Play Store here.
        Task<AppUpdateInfo> query = model.appUpdateManager.appUpdateManager.getAppUpdateInfo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, ((InstallException) query.getException()).getErrorCode());
    }
}
