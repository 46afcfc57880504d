package com.lorsaza.gphone.uninstaller.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.view.MenuItem;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.InstallErrorCode;
import com.lorsaza.gphone.uninstaller.R;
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
     * J82: a top screen asks Play's app-update library for update info; with no store to answer,
     * no update type is allowed, so the screen's update action stays hidden.
     */
    @Test
    public void withoutTheStoreTheUpdateActionStaysHidden() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app,
                new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()));
        // A device's package is signed (not with the app's key: the window's own check then fails).
        SigningInfo signing = new SigningInfo();
        shadowOf(signing).setSignatures(new Signature[]{new Signature("0102030405")});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;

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
