package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.srvc.UnifyPkgChangedRecv;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import unnamed.AppObjListLoader;
import unnamed.BaseApplication;
import unnamed.UninstallerContract;

@RunWith(RobolectricTestRunner.class)
public class AppListWndTest {
    /**
     * J35: a package the app recorded when it was installed shows on the app manager's
     * installed-apps page, and the count bar counts it.
     */
    @Test
    public void appManagerListsTheInstalledPackages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app,
                new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()));
        // A device's package is signed (not with the app's key: the window's own check then fails).
        SigningInfo signing = new SigningInfo();
        shadowOf(signing).setSignatures(new Signature[]{new Signature("0102030405")});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.game";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.nonLocalizedLabel = "Example Game";
        shadowOf(app.getPackageManager()).installPackage(pi);
        while (!BaseApplication.initialized.get()) Thread.sleep(20);
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).notifyPackageAdded("com.example.game");
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.lorsaza.gphone.uninstaller.PACKAGE_ADDED".equals(sent.getAction())) new UnifyPkgChangedRecv().onReceive(app, sent);
        }
        for (int i = 0; i < 200 && !recorded(app); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        AppListWnd wnd = Robolectric.buildActivity(AppListWnd.class, new Intent(app, AppListWnd.class)).setup().get();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                if (f instanceof AppObjListLoader && ((AppObjListLoader) f).getAdapter().items != null) {
                    for (AppObj obj : ((AppObjListLoader) f).getAdapter().items) shown.add(obj.packageName);
                }
            }
            if (shown.isEmpty()) Thread.sleep(50);
        }
        assertTrue(shown.toString(), shown.contains("com.example.game"));
        assertEquals(String.valueOf(shown.size()), ((TextView) wnd.findViewById(R.id.count)).getText().toString());
    }

    private static boolean recorded(Application app) {
        try (Cursor c = app.getContentResolver().query(UninstallerContract.PACKAGE_URI, new String[]{"pkg"},
                "pkg=?", new String[]{"com.example.game"}, null)) {
            return c != null && c.moveToFirst();
        }
    }
}
