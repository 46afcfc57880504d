package com.lorsaza.gphone.uninstaller;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.SetupChecks;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The device side the tests share: what a phone gives the app and Robolectric does not. */
public final class TestDevice {
    private TestDevice() {
    }

    /** A device's package is signed (not with the app's key: the app's own signature checks then fail). */
    public static void sign(Application app) {
        SigningInfo signing = new SigningInfo();
        shadowOf(signing).setSignatures(new Signature[]{new Signature("0102030405")});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;
    }

    /** WorkManager as androidx.startup starts it at process start (Robolectric starts no providers). */
    public static void startWorkManager(Application app) {
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app,
                new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()));
    }

    /** The app as a finished setup leaves it: agreements given, tables built, usage access and battery exemption granted. */
    public static void setUpApp(Application app) {
        app.getSharedPreferences("allow_query_all_pkgs_perm", 0).edit().putBoolean("agree", true).commit();
        app.getSharedPreferences("DontAskAgainDlgs", 0).edit().putBoolean("blBaseGgPrivacyPolicyAgreeDlgFrg", true).commit();
        app.getSharedPreferences("no_backup_app", 0).edit().putLong("init_pkg_db_v26", 0L).putBoolean("init_act_db", true).commit();
        SetupChecks.setSetupFlags(app, true, false);
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    /** Adds an installed app, as the tracker finds it by its package name. */
    public static void install(Application app, String pkg, String label) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(pi);
    }

    /** Adds an installed app with a launcher activity, as a phone's launcher lists it. */
    public static void installLaunchable(Application app, String pkg, String label) {
        install(app, pkg, label);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** The notification of that id once the app has posted it (its receivers and workers post on other threads). */
    public static Notification awaitNotification(Application app, int id) throws InterruptedException {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = null;
        for (int i = 0; i < 300 && n == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            n = shadowOf(nm).getNotification(id);
        }
        assertNotNull(n);
        return n;
    }

    /** Sends the alarms that are due, as the system does, and gives the activity the app then starts. */
    public static Intent fireDueAlarms(Application app) throws Exception {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (a.getTriggerAtMs() <= SystemClock.elapsedRealtime()) a.operation.send();
        }
        Intent started = null;
        for (int i = 0; i < 60 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        return started;
    }

    /** The work of that tag once n of it has run to its end (WorkManager runs it on its own threads). */
    public static List<WorkInfo> finishedWork(Application app, String tag, int n) throws Exception {
        List<WorkInfo> infos = null;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            infos = WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
            if (infos.size() >= n && infos.stream().allMatch(w -> w.getState().isFinished())) return infos;
            Thread.sleep(50);
        }
        assertTrue("update work " + infos, false);
        return infos;
    }

    public static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The texts the view shows once want is among them (background loads post their results; lists lay out on a frame). */
    public static List<String> waitFor(View root, String want) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains(want); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            shown = texts(root, new ArrayList<>());
            if (!shown.contains(want)) try { Thread.sleep(50); } catch (InterruptedException e) { break; }
        }
        assertTrue(shown.toString(), shown.contains(want));
        return shown;
    }
}
