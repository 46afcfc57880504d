/*
 * Runs after boot and logs the boot, adding an activity-log entry when usage v2 is enabled. It
 * then commits the pending session in au.dat to the usage history and resets the tracker's session
 * state. The file holds a UTF package name, the used milliseconds and an optional timestamp. The
 * file is deleted and the tracker is reset whether or not the read succeeded.
 */
package com.lorsaza.gphone.uninstaller.bg;

import android.content.Context;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.db.ActivityLogs;
import com.lorsaza.gphone.uninstaller.db.UsageHistory;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;

import unnamed.AppUsageTracker;
import unnamed.AsyncTasks;
import unnamed.DataChangeNotifier;
import unnamed.FileUtils;
import unnamed.Logger3;
import unnamed.UsageNotifications;

public final class BootReadTask extends AsyncTasks.NoErrorCallback
{
    public final Context context;

    public BootReadTask (Context context)
    {
        this.context = context;
    }

    @Override
    public void onSuccess ()
    {
        // This time is captured before the file read and is reused for the activity log and for
        // saveToStorage.
        long curTime = System.currentTimeMillis();
        Logger3.log(context, "boot completed");
        if (PrefWnd.isAppUsageV2Enabled()) {
            ActivityLogs.logSimple(2, curTime, context);
        }

        AppUsageTracker inst = AppUsageTracker.getInstance();

        // commit the usage saved in storage to the db
        DataInputStream stream = null;
        try {
            stream = new DataInputStream(new BufferedInputStream(context.openFileInput("au.dat"), 512));
            final String pkg = stream.readUTF();
            final long usedTime = stream.readLong();
            long time = 0;
            try {
                time = stream.readLong();
            } catch (EOFException ignore) {
                // the time field is optional
            }
            // An empty package or a non-positive duration is not committed, but the file is still
            // deleted below.
            if (!TextUtils.isEmpty(pkg) && usedTime > 0) {
                Logger3.logWithTime(context, "boot completed: inc " + usedTime + " ms to " + pkg, time);
                // The log call above still passes the raw 0. Only the database entry falls back to
                // the current time.
                if (time == 0) {
                    time = System.currentTimeMillis();
                }
                UsageHistory.addUsage(1, 0, usedTime, time, context, pkg);
                MainRecv.refresh(context, true);
                UsageNotifications.refreshTopAppUsage(context, false);
            }
        } catch (FileNotFoundException ignore) {
        } catch (Exception e) {
            Logger3.logError(context, "_ReadUseInfoFromStorageAndCommitToDb()", e, false);
        } finally {
            if (stream != null) {
                FileUtils.closeSilently(stream);
            }
        }
        // Deleting the file on every path stops the same session from being committed again on a
        // later boot, including a file that failed to parse.
        context.deleteFile("au.dat");
        // All four session fields are cleared before saving, so the stored state starts empty
        // after boot.
        inst.setCurrentPackage(null);
        inst.lastSaveTime = 0;
        inst.sessionStartTime = 0;
        inst.pendingTime = 0;
        inst.saveToStorage(curTime, context, false);

        DataChangeNotifier.getInstance().notifyChange(1);
    }
}
