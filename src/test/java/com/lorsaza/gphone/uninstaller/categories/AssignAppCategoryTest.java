package com.lorsaza.gphone.uninstaller.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;


import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.srvc.UnifyPkgChangedRecv;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseApplication;
import unnamed.MenuTask;
import unnamed.UninstallerContract;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssignAppCategoryTest {
    /**
     * The settings' app categories item opens the category window; an installed app, picked in its list, is put
     * into a category; the spinner counts it there.
     */
    private static boolean recorded(Application app, String pkg) {
        try (Cursor c = app.getContentResolver().query(UninstallerContract.PACKAGE_URI, new String[]{"pkg"}, "pkg=?", new String[]{pkg}, null)) {
            return c != null && c.moveToFirst();
        }
    }

    /** What the settings window (the menu's settings item, MenuTask 4) starts when its item of this key is clicked. */
    static Intent fromSettings(String key) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new MenuTask(caller, 4).run();
        PrefWnd settings = Robolectric.buildActivity(PrefWnd.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        settings.prefController.getPrefFragment().findPreference(key).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void assignAppToCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.game";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.nonLocalizedLabel = "Example Game";
        shadowOf(app.getPackageManager()).installPackage(pi);
        // the app records the new package (LauncherApps -> PkgChangedRecv -> UnifyPkgChangedRecv -> PkgUpdateWorker)
        TestDevice.startWorkManager(app);
        while (!BaseApplication.initialized.get()) Thread.sleep(20);
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).notifyPackageAdded(pi.packageName);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.lorsaza.gphone.uninstaller.PACKAGE_ADDED".equals(sent.getAction())) new UnifyPkgChangedRecv().onReceive(app, sent);
        }
        assertTrue(TestDevice.until(() -> recorded(app, pi.packageName)));

        Intent intent = fromSettings("edit_app_category");
        assertEquals(EditAppCategory2Wnd.class.getName(), intent.getComponent().getClassName());
        EditAppCategory2Wnd wnd = Robolectric.buildActivity(EditAppCategory2Wnd.class, intent).setup().get();
        TestDevice.until(() -> {
            ManageCategoryTest.idle();
            return !wnd.categoryFragment.appObjects.isEmpty();
        });
        wnd.categoryFragment.showPackageDialog(pi.packageName);
        ManageCategoryTest.idle();
        DialogFragment dlg = (DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag("dgx");
        ListView list = ((AlertDialog) dlg.getDialog()).getListView();
        int games = -1;
        for (int i = 0; i < list.getCount(); i++) if ("Games".equals(String.valueOf(list.getItemAtPosition(i)))) games = i;
        shadowOf(list).performItemClick(games);
        Spinner spinner = wnd.findViewById(R.id.gab_toolbar_spinner);
        List<String> labels = new ArrayList<>();
        TestDevice.until(() -> {
            ManageCategoryTest.idle();
            labels.clear();
            for (int i = 0; i < spinner.getCount(); i++) labels.add(String.valueOf(spinner.getItemAtPosition(i)));
            return labels.contains("Games (1)");
        });
        assertTrue(labels.toString(), labels.contains("Games (1)"));
    }
}
