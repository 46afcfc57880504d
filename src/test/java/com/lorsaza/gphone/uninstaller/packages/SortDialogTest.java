package com.lorsaza.gphone.uninstaller.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppObjListLoader;
import unnamed.PrefsAccess;

@RunWith(RobolectricTestRunner.class)
public class SortDialogTest {
    @After
    public void closeWindows() {
        PackageEvents.close();
    }

    /**
     * The app manager's Sort item offers the app list's sorts, the sizes among them; picking
     * "Size" makes it the list's sort (the order that sort gives: SizeSortTest).
     */
    @Test
    public void sortDialogOffersAndAppliesTheSizeSort() {
        Application app = RuntimeEnvironment.getApplication();
        PackageEvents.prepare(app);
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS);
        PrefsAccess.put(0, "sort_v3"); // sorted by name

        AppListWnd wnd = PackageEvents.openAppManager(app);
        shadowOf(Looper.getMainLooper()).idle();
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
        assertTrue(TestDevice.until(Duration.ofMillis(20), () -> sorted.sortMode == 11));
    }
}
