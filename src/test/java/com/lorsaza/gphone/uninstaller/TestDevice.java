package com.lorsaza.gphone.uninstaller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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
import android.graphics.Rect;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.SetupChecks;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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
        until(Duration.ofMillis(100), () -> shadowOf(nm).getNotification(id) != null);
        Notification n = shadowOf(nm).getNotification(id);
        assertNotNull(n);
        return n;
    }

    /** Sends the alarms that are due, as the system does, and gives the activity the app then starts. */
    public static Intent fireDueAlarms(Application app) throws Exception {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (a.getTriggerAtMs() <= SystemClock.elapsedRealtime()) a.operation.send();
        }
        AtomicReference<Intent> started = new AtomicReference<>();
        until(Duration.ofMillis(100), () -> started.updateAndGet(s -> shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started.get());
        return started.get();
    }

    /** The work of that tag once n of it has run to its end (WorkManager runs it on its own threads). */
    public static List<WorkInfo> finishedWork(Application app, String tag, int n) throws Exception {
        AtomicReference<List<WorkInfo>> infos = new AtomicReference<>();
        boolean done = until(Duration.ofMillis(20), () -> {
            try {
                infos.set(WorkManager.getInstance(app).getWorkInfosByTag(tag).get());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return infos.get().size() >= n && infos.get().stream().allMatch(w -> w.getState().isFinished());
        });
        assertTrue("update work " + infos.get(), done);
        return infos.get();
    }

    public static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The texts the view shows once want is among them (background loads post their results; lists lay out on a frame). */
    public static List<String> waitFor(View root, String want) {
        until(Duration.ofMillis(20), () -> texts(root, new ArrayList<>()).contains(want));
        List<String> shown = texts(root, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(want));
        return shown;
    }

    /** content in a window as the shade or a launcher shows it: widthDp wide, heightDp high (0: as high as it asks). */
    public static View onScreen(View content, int widthDp, int heightDp) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        float dp = screen.getResources().getDisplayMetrics().density;
        FrameLayout frame = new FrameLayout(screen);
        frame.addView(content, new FrameLayout.LayoutParams((int) (widthDp * dp), heightDp == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (heightDp * dp)));
        screen.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        return content;
    }

    /**
     * A finger's tap on the middle of v as its window gets it, once v is scrolled into view as a user drags it there:
     * v must show at a size a finger finds (16 dp each way), and the tap goes to whatever lies on top of that point.
     */
    public static void tap(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect r = new Rect();
        float finger = 16 * v.getResources().getDisplayMetrics().density;
        assertTrue(v + " shows", v.isShown() && v.getGlobalVisibleRect(r) && r.width() >= finger && r.height() >= finger);
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, r.exactCenterX(), r.exactCenterY(), 0);
            root.dispatchTouchEvent(e);
            e.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Whether done came to hold within a minute, the main looper idled (and its clock moved by step) between looks: the
     * app's workers, loaders and receivers answer on their own threads, much later on a loaded machine than on a free one.
     */
    public static boolean until(Duration step, BooleanSupplier done) {
        long end = System.nanoTime() + 60_000_000_000L;
        while (true) {
            if (step.isZero()) shadowOf(Looper.getMainLooper()).idle(); else shadowOf(Looper.getMainLooper()).idleFor(step);
            if (done.getAsBoolean()) return true;
            if (System.nanoTime() > end) return false;
            try { Thread.sleep(50); } catch (InterruptedException e) { return done.getAsBoolean(); }
        }
    }

    /** until, the main looper idled without moving its clock. */
    public static boolean until(BooleanSupplier done) {
        return until(Duration.ZERO, done);
    }

    /**
     * Fires each item the window's options menu shows, as a tap on its row does (the menu's performIdentifierAction), and
     * tells per title what came of it: the window started (its class's simple name, with the page of a help window), "tip"
     * when a function-guide tip shows, the dialogs or pages added (simple names), "" else; "(off)" for a greyed item.
     * Each item shows once, and each enabled one is taken by the window or its page. A tip or dialog is closed before the
     * next item, as a user closes it.
     */
    public static Map<String, String> fireMenu(FragmentActivity wnd, Menu menu) {
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            String title = String.valueOf(item.getTitle());
            if (!item.isVisible()) continue;
            assertFalse(title + " twice", out.containsKey(title));
            if (!item.isEnabled()) {
                out.put(title, "(off)");
                continue;
            }
            PopupWindow tip = shadowOf(wnd.getApplication()).getLatestPopupWindow();
            List<Fragment> had = new ArrayList<>(wnd.getSupportFragmentManager().getFragments());
            assertTrue(title + " is taken", menu.performIdentifierAction(item.getItemId(), 0));
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(wnd).getNextStartedActivity();
            PopupWindow shown = shadowOf(wnd.getApplication()).getLatestPopupWindow();
            StringBuilder result = new StringBuilder();
            if (started != null) {
                String name = started.getComponent().getClassName();
                result.append(name.substring(name.lastIndexOf('.') + 1));
                if (name.endsWith(".AboutWnd")) result.append(' ').append(started.getIntExtra(name + ".pc", 0));
            } else if (shown != tip && shown != null && shown.isShowing()) {
                result.append("tip");
                shown.dismiss();
            } else {
                for (Fragment f : wnd.getSupportFragmentManager().getFragments()) {
                    if (had.contains(f)) continue;
                    result.append(result.length() == 0 ? "" : " ").append(f.getClass().getSimpleName());
                    if (f instanceof DialogFragment) ((DialogFragment) f).dismissNow();
                }
            }
            out.put(title, result.toString());
        }
        return out;
    }
}
