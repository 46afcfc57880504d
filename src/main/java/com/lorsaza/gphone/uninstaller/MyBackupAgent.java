/*
 * Declares the app's Android backup agent, which backs up a fixed set of shared preference files,
 * several JSON preference files and one location file through helpers that onCreate registers
 * under the keys "prefs", "json_prefs" and "file". Each key-value backup, full backup and finished
 * restore also writes a timestamp and a running count into the private "_bl_backup_agent"
 * preferences. That file is not in the helper lists, so these records stay on the device. onBackup
 * and onRestore hold the same lock, so a backup and a restore never run at once in one agent
 * instance.
 */
package com.lorsaza.gphone.uninstaller;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.BackupManager;
import android.app.backup.FullBackupDataOutput;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.ComposeUiUtils;
import unnamed.JsonPrefsBackupHelper;
import unnamed.JsonPrefsRegistry;
import unnamed.JsonPrefsStore;

public final class MyBackupAgent extends BackupAgentHelper {
    /**
     * Only ever set to 0 by the static initializer.
     */
    public static final int VERSION;
    /**
     * Reset to 0 in initCreate and raised on every onFullBackup, so it counts full backups made by
     * this agent instance only.
     */
    public int fullBackupCount;
    /**
     * Monitor held by onBackup and onRestore, so the helpers never read and write the same files
     * at the same time.
     */
    public final Object lock = new Object();

    static {
        VERSION = 0;
    }

    /**
     * Notify Android this application data has changed.
     */
    public static void notifyDataChanged(final Context context) {
        try {
            // Any exception from BackupManager is caught and dropped, so callers can request a
            // backup without a try block.
            new BackupManager(context).dataChanged();
        } catch (final Exception any) {
        }
    }

    @Override
    public final void onBackup(final ParcelFileDescriptor oldState, final BackupDataOutput data,
                         final ParcelFileDescriptor newState) {
        synchronized (lock) {
            try {
                // The record is committed before the helpers run, so "lb" and "lbc" change even
                // when super.onBackup throws; the first backup stores lbc = 0 + 1 = 1.
                final SharedPreferences prefs = getSharedPreferences("_bl_backup_agent", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("lb", System.currentTimeMillis());
                editor.putInt("lbc", prefs.getInt("lbc", 0) + 1);
                ComposeUiUtils.commitEditor(editor);
                super.onBackup(oldState, data, newState);
            } catch (final IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public final void onCreate() {
        // Runs BackupAgentHelper's own setup and clears the full-backup counter before any helper
        // is added below.
        initCreate();

        // Each key-value entity is stored under its helper's key prefix, and restore hands it back
        // by that prefix, so renaming a prefix stops older backups from reaching their helper.
        addHelper("prefs", new SharedPreferencesBackupHelper(this, new String[]{
                getPackageName() + "_preferences", "usage_dont_track", "noty_dont_track",
                "mua_ignored", "bubble_ignored_apps", "loc_settings", "pinned_apps", "anti_addict",
                "widget_find_apps", "widget_category", "widget_mua", "widget_usage",
        }));

        final ArrayList<String> fileList = new ArrayList<String>();
        // Each named JSON preference store gives the path of its backing file, and the path goes
        // into the list given to the JSON helper.
        fileList.add(JsonPrefsRegistry.get(this, "dashboard").getFilePath());
        fileList.add(JsonPrefsRegistry.get(this, "UserTimeModes").getFilePath());
        fileList.add(JsonPrefsRegistry.get(this, "hide_categorys").getFilePath());
        fileList.add(JsonPrefsRegistry.get(this, "hide_time_modes").getFilePath());

        // The bubble's position and state file is a JSON store too.
        fileList.add(JsonPrefsRegistry.get(this, "high_usage_bubble").getFilePath());
        addHelper("json_prefs", new JsonPrefsBackupHelper(this, fileList.toArray(new String[0])));
    }

    @Override
    public final void onFullBackup(final FullBackupDataOutput data) {
        // Counts every call, and the check below uses that count to raise "lfbc" only on the first
        // full backup of this agent instance, while "lfb" is refreshed on every call.
        ++fullBackupCount;
        final SharedPreferences prefs = getSharedPreferences("_bl_backup_agent", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lfb", System.currentTimeMillis());
        if (1 == fullBackupCount) {
            editor.putInt("lfbc", prefs.getInt("lfbc", 0) + 1);
        }
        ComposeUiUtils.commitEditor(editor);
        try {
            super.onFullBackup(data);
        } catch (final IOException e) {
        }
    }

    @Override
    public final void onRestore(final BackupDataInput data, final int appVersionCode,
                          final ParcelFileDescriptor newState) {
        synchronized (lock) {
            try {
                super.onRestore(data, appVersionCode, newState);
            } catch (final IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public final void onRestoreFile(final ParcelFileDescriptor data, final long size, final File destination,
                              final int type, final long mode, final long mtime) {
        try {
            super.onRestoreFile(data, size, destination, type, mode, mtime);
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onRestoreFinished() {
        // Records the restore time, a restore count and the "ccar" flag, committing before
        // super.onRestoreFinished.
        final SharedPreferences prefs = getSharedPreferences("_bl_backup_agent", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lr", System.currentTimeMillis());
        editor.putInt("lrc", prefs.getInt("lrc", 0) + 1);
        editor.putBoolean("ccar", true);
        editor.commit();

        super.onRestoreFinished();
    }

    /**
     * Must be called before addHelper, since it runs the parent's onCreate and sets
     * fullBackupCount to 0.
     */
    public final void initCreate() {
        super.onCreate();
        fullBackupCount = 0;
    }
}
