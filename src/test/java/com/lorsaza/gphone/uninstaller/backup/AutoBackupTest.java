package com.lorsaza.gphone.uninstaller.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;

import androidx.preference.TwoStatePreference;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import unnamed.DebugLog;
import unnamed.LicenseState;
import unnamed.WorkUtils;

@RunWith(RobolectricTestRunner.class)
public class AutoBackupTest {
    @After
    public void unpaidAgain() {
        LicenseState.INSTANCE.unlocked.set(false);
    }

    /**
     * WorkManager as TestDevice.startWorkManager starts it, on a clock that the main looper's time
     * moves (its default clock is the host's, which a test's idleFor does not move).
     */
    static void startWorkManagerOnLooperTime(Application app) {
        long wall = System.currentTimeMillis();
        long up = SystemClock.uptimeMillis();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, new Configuration.Builder()
                .setDefaultProcessName(Application.getProcessName())
                .setClock(() -> wall + SystemClock.uptimeMillis() - up).build()));
    }

    /**
     * Lets the hours pass (WorkManager's delay runs on the main looper) while the work waits, then
     * waits for its run to end. The phone is online: the network callbacks WorkManager registers
     * for a network constraint hear of the active network.
     */
    static void runWhenDue(Application app, String name) throws InterruptedException {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        for (int i = 0; i < 1200 && !work(app, name).getState().isFinished(); i++) {
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                callback.onCapabilitiesChanged(cm.getActiveNetwork(), online);
            }
            if (work(app, name).getState() == WorkInfo.State.ENQUEUED) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(50);
        }
    }

    /**
     * What the app logged (DebugLog's lines), to tell where a worker's run ended: a run that
     * returned logs its result; the steps after the signature check log their aborts.
     */
    static String logged() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DebugLog.TAG)) sb.append(item.msg).append('\n');
        return sb.toString();
    }

    /** Every work under the unique name (a daily run that succeeds enqueues the next day's). */
    static List<WorkInfo> works(Application app, String name) throws Exception {
        return WorkUtils.getWorkManager(app).getWorkInfosForUniqueWork(name).get();
    }

    /** The newest work under the unique name, or null. */
    static WorkInfo work(Application app, String name) {
        try {
            List<WorkInfo> infos = WorkUtils.getWorkManager(app).getWorkInfosForUniqueWork(name).get();
            return infos.isEmpty() ? null : infos.get(infos.size() - 1);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Switching the daily auto backup on in the settings (a PRO feature: the test sets PRO by
     * code) schedules AutoBackupDailyWorker for 3:30; WorkManager runs it when its time comes. The
     * package signature check the backup makes first refuses here (the test's signature is not the
     * app's), so the work ends failed, with no backup written and no last-backup time stored. The
     * run got to the check and returned its refusal (a throw would end as success): none of the
     * later steps' status toasts ("disabled", "permissions not granted"), and as a failed daily run
     * it schedules no next day's run.
     */
    @Test
    public void switchedOnDailyBackupRunsAndEndsAsTheSignatureCheckDecides() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        startWorkManagerOnLooperTime(app);
        LicenseState.INSTANCE.unlocked.set(true);
        PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        TwoStatePreference on = wnd.prefController.getPrefFragment().findPreference("auto_backup_enable");
        on.performClick();
        BackupRestoreTest.await(() -> work(app, "AutoBackupDailyWorker") != null);
        assertEquals(WorkInfo.State.ENQUEUED, work(app, "AutoBackupDailyWorker").getState());

        runWhenDue(app, "AutoBackupDailyWorker");
        assertEquals(WorkInfo.State.FAILED, work(app, "AutoBackupDailyWorker").getState());
        assertEquals(0L, PrefWnd.getAutoBackupLastSent());
        assertFalse(new File(PrefWnd.getBackupRestorePath(app), "daily").exists());
        assertTrue(logged(), logged().contains("AutoBackupDailyWorker run work done, Failure"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, works(app, "AutoBackupDailyWorker").size());
    }
}
