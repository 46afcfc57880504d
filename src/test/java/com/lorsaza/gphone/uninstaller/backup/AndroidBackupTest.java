package com.lorsaza.gphone.uninstaller.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.backup.BackupManager;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BackupExporter;

@RunWith(RobolectricTestRunner.class)
public class AndroidBackupTest {
    /**
     * The manifest names MyBackupAgent as the app's Android backup agent; it starts with its
     * preference helpers and records a finished restore; a written backup asks Android to back up
     * (BackupManager.dataChanged).
     */
    @Test
    public void agentIsDeclaredAndABackupRequestsAndroidBackup() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MyBackupAgent.class.getName(), app.getApplicationInfo().backupAgentName);
        MyBackupAgent agent = Robolectric.setupBackupAgent(MyBackupAgent.class);
        agent.onRestoreFinished();
        assertEquals(1, agent.getSharedPreferences("_bl_backup_agent", 0).getInt("lrc", 0));

        assertTrue(BackupExporter.primaryInstance.backup(app, null));
        assertTrue(shadowOf(new BackupManager(app)).isDataChanged());
    }
}
