package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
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
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppObjListLoader;
import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class SortDialogTest {
    /**
     * J35: the app manager's Sort item offers the app list's sorts, the sizes among them; picking
     * "Size" loads the sizes and puts the larger app first. (A class of its own: a process's app
     * list, once loaded, takes no app installed by a later test of the same process.)
     */
    @Test
    public void sortDialogOffersAndAppliesTheSizeSort() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS);
        PackageEvents.install(app, "com.example.apple", "Apple", "1.0");
        PackageEvents.install(app, "com.example.yak", "Yak", "1.0");
        StorageStatsManager ssm = (StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE);
        shadowOf(ssm).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.apple", Process.myUserHandle(), SizeSortTest.stats(1_000_000L));
        shadowOf(ssm).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.yak", Process.myUserHandle(), SizeSortTest.stats(50_000_000L));
        PrefsAccess.put(0, "sort_v3"); // sorted by name

        AppListWnd wnd = Robolectric.buildActivity(AppListWnd.class, new Intent(app, AppListWnd.class)).setup().get();
        List<String> shown = new ArrayList<>();
        // (the name sort's order is not asserted: under the test's signature the app's own check scrambles the labels)
        assertTrue(TestDevice.until(Duration.ofMillis(20), () -> SizeSortTest.shown(wnd, shown).contains("com.example.apple") && shown.contains("com.example.yak")));
        AppObjListLoader page = null;
        for (Fragment f : wnd.getSupportFragmentManager().getFragments()) if (f instanceof AppObjListLoader) page = (AppObjListLoader) f;
        assertEquals(0, page.sortMode);

        shadowOf(wnd).clickMenuItem(R.id.menu_sort);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("bfk")).getDialog();
        ListView options = dialog.getListView();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < options.getAdapter().getCount(); i++) offered.add(String.valueOf(options.getAdapter().getItem(i)));
        assertTrue(TestDevice.texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains(app.getString(R.string.sort_by)));
        assertTrue(offered.toString(), offered.contains("Size") && offered.contains("App size") && offered.contains("Install time"));
        options.performItemClick(null, offered.indexOf("Size"), 0);

        AppObjListLoader sorted = page;
        TestDevice.until(Duration.ofMillis(20), () -> sorted.sortMode == 11 && yakFirst(SizeSortTest.shown(wnd, shown)));
        assertEquals(11, sorted.sortMode);
        assertTrue(shown.toString(), yakFirst(shown));
    }

    private static boolean yakFirst(List<String> shown) {
        return shown.indexOf("com.example.yak") >= 0 && shown.indexOf("com.example.yak") < shown.indexOf("com.example.apple");
    }
}
