package com.lorsaza.gphone.uninstaller.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import androidx.work.WorkInfo;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.rp.TestGmailWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;
import unnamed.AutoEmailHelper;
import unnamed.AutoEmailScheduler;

@RunWith(RobolectricTestRunner.class)
public class AutoEmailTest {
    /**
     * With the phone's Google account signed in earlier (the sign-in stored its address),
     * switching auto e-mail on in the settings makes that address the recipient and schedules
     * AutoEmailDailyWorker; the settings' test mail builds yesterday's usage report and sends it
     * through the Gmail API, which fails here (no Play services to give a token): the error is
     * shown and no test mail is recorded as sent. The report (as the app's Gmail test window shows
     * it, the app list's "Test gmail" item) holds the hour of usage recorded yesterday. The daily
     * work's run (WorkManager, when due) ends failed at the package signature check, its first
     * step (the next one, the auto e-mail settings check, would pass), so no summary is queued for
     * SendPendingEmailsWorker and no next day's run is scheduled.
     */
    @Test
    public void switchedOnAutoEmailIsScheduledAndTheTestMailFailsCleanly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        AutoBackupTest.startWorkManagerOnLooperTime(app);
        shadowOf(AccountManager.get(app)).addAccount(new Account("me@mail.test", "com.google"));
        app.getSharedPreferences("bl_gmail", 0).edit().putString("a_email", "me@mail.test").commit();
        BackupRestoreTest.record(app, 1, 3_600_000L);

        PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, PrefWnd.createPrefIntent(app)).setup().get();
        wnd.prefController.getPrefFragment().findPreference("auto_email_enable").performClick();
        BackupRestoreTest.await(() -> AutoBackupTest.work(app, "AutoEmailDailyWorker") != null);
        assertEquals(WorkInfo.State.ENQUEUED, AutoBackupTest.work(app, "AutoEmailDailyWorker").getState());
        assertEquals("me@mail.test", PrefWnd.getAutoEmailTo());

        wnd.prefController.getPrefFragment().findPreference("auto_email_test").performClick();
        BackupRestoreTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("GoogleAuthIOException"));
        assertEquals(0L, AppPrefs.getPrefs().getLong("auto_email_test_last_sent", 0L));

        TestGmailWnd report = Robolectric.buildActivity(TestGmailWnd.class).setup().get();
        report.findViewById(R.id.button1).performClick();
        assertTrue(shadowOf(report.webView).getLastLoadDataWithBaseURL().data.contains("1h (100.0%)"));

        // The daily work's run checks the package signature first: refused, no summary is queued.
        AutoBackupTest.runWhenDue(app, "AutoEmailDailyWorker");
        assertEquals(WorkInfo.State.FAILED, AutoBackupTest.work(app, "AutoEmailDailyWorker").getState());
        assertNull(AutoEmailHelper.getSummariesToSend(app));
        assertNull(AutoBackupTest.work(app, "SendPendingEmailsWorker"));
        assertTrue(AutoEmailScheduler.INSTANCE.canAutoEmailRun(app));
        assertEquals(1, AutoBackupTest.works(app, "AutoEmailDailyWorker").size());
    }
}
