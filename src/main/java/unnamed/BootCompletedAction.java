/*
 * Runs boot-time work chosen by kind. Kind 0 logs the boot, reads back the usage interval
 * SystemEventReceiver saved to au.dat at shutdown, commits it as a usage record, deletes the file
 * and resets the AppUsageTracker tracking state; any other kind only refreshes the dynamic
 * shortcuts.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.srvc.MainRecv;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;

public final class BootCompletedAction extends Task3 {
    public final int kind;
    public final Context context;

    public BootCompletedAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                boolean bgEnabled = BgRecv.ENABLED;
                long currentTimeMillis = System.currentTimeMillis();
                Diagnostics2.logEvent(this.context, "boot completed");
                if (PrefWnd.isAppUsageV2Enabled()) {
                    EventLogHelper.logEvent(2, currentTimeMillis, this.context);
                }
                AppUsageTracker usageTimeService = AppUsageTracker.getInstance();
                // Commit the usage saved at shutdown, if any.
                DataInputStream dataInputStream = null;
                try {
                    dataInputStream = new DataInputStream(new BufferedInputStream(this.context.openFileInput("au.dat"), 512));
                    String pkg = dataInputStream.readUTF();
                    long duration = dataInputStream.readLong();
                    // openTime is optional: a file that ends after the duration leaves it at 0
                    // instead of failing.
                    long openTime = 0;
                    try {
                        openTime = dataInputStream.readLong();
                    } catch (EOFException ignored) {
                    }
                    // An empty package or a non-positive duration is ignored, though the file is
                    // still deleted below.
                    if (!TextUtils.isEmpty(pkg) && duration > 0) {
                        Diagnostics2.logEventWithValue(this.context, "boot completed: inc " + duration + " ms to " + pkg, openTime);
                        // A missing open time falls back to now; e.g. a saved 0 becomes the
                        // current clock, while a saved 5000 ms duration is kept as is.
                        if (openTime == 0) {
                            openTime = System.currentTimeMillis();
                        }
                        UsageHistoryUtil.queueUsageRecord(1, 0, duration, openTime, this.context, pkg);
                        MainRecv.showTodayUsage(this.context, true);
                        NotificationPosterKt.updateTopAppUsageReminder(this.context, false);
                    }
                } catch (FileNotFoundException ignored) {
                } catch (Exception e) {
                    // Read errors other than a missing file are logged; a missing au.dat just
                    // means nothing was saved at shutdown.
                    Diagnostics2.logThrowable(this.context, "_ReadUseInfoFromStorageAndCommitToDb()", e, false);
                } finally {
                    if (dataInputStream != null) {
                        try {
                            dataInputStream.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // Deleting the file on every path keeps a saved interval from being committed
                // again on a later boot.
                this.context.deleteFile("au.dat");
                usageTimeService.setLastPackage(null);
                usageTimeService.lastOpenElapsed = 0L;
                usageTimeService.lastOpenTime = 0L;
                usageTimeService.lastStopTime = 0L;
                // Unlike at shutdown, the state is saved with false, and the registry sample below
                // uses 1 rather than 2.
                usageTimeService.saveState(this.context, currentTimeMillis, false);
                Uri uri = PowerHistoryProvider.CONTENT_URI;
                PackageRegistry.getInstance().recordSample(1);
                break;
            default:
                UsageShortcuts.updateDynamicShortcuts(this.context);
                break;
        }
    }
}
