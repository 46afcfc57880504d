package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import unnamed.AppObjListLoader;
import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class SizeSortTest {
    @After
    public void closeWindows() {
        PackageEvents.close();
    }

    /**
     * With the app manager sorted by size (sort choice 11), the storage sizes the system
     * reports are loaded into the list (loader 104) and the larger app comes first (before an app its name puts first).
     */
    @Test
    public void sizeSortPutsTheLargerAppFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS);
        PackageEvents.install(app, "com.example.able", "Able", "1.0");
        PackageEvents.install(app, "com.example.zed", "Zed", "1.0");
        StorageStatsManager ssm = (StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE);
        shadowOf(ssm).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.able", Process.myUserHandle(), stats(1_000_000L));
        shadowOf(ssm).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.zed", Process.myUserHandle(), stats(50_000_000L));
        PrefsAccess.put(11, "sort_v3"); // the sort dialog's "size" choice

        AppListWnd wnd = PackageEvents.openAppManager(app);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 1200 && !bigFirst(shown); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown(wnd, shown);
            Thread.sleep(50);
        }
        assertTrue(shown.toString(), bigFirst(shown));
    }

    private static boolean bigFirst(List<String> shown) {
        return shown.indexOf("com.example.zed") >= 0 && shown.indexOf("com.example.zed") < shown.indexOf("com.example.able");
    }

    /** The packages the installed-apps page lists, in its order. */
    static List<String> shown(AppListWnd wnd, List<String> shown) {
        shown.clear();
        for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppObjListLoader && ((AppObjListLoader) f).getAdapter().items != null) {
                for (AppObj obj : ((AppObjListLoader) f).getAdapter().items) shown.add(obj.packageName);
            }
        }
        return shown;
    }

    static StorageStats stats(long appBytes) {
        StorageStats s = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(s, "codeBytes", appBytes);
        ReflectionHelpers.setField(s, "dataBytes", 0L);
        ReflectionHelpers.setField(s, "cacheBytes", 0L);
        return s;
    }
}
