/*
 * Reacts to shutdown, power-save and idle-mode broadcasts. On shutdown it saves the app-usage
 * interval still in progress to au.dat, clears the tracking state held by the AppUsageTracker
 * singleton and records shutdown markers; BootCompletedAction later reads that file back and
 * commits it. The other actions only write a diagnostic line describing the new power state.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.Random;

public final class SystemEventReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("android.intent.action.ACTION_SHUTDOWN".equals(action)) {
            long currentTimeMillis = System.currentTimeMillis();
            File noBackupFilesDir = context.getNoBackupFilesDir();
            if (noBackupFilesDir != null) {
                // A failure to create this marker file is ignored, and the shutdown handling
                // continues either way.
                File file = new File(noBackupFilesDir, "shutdown_flag");
                try {
                    file.createNewFile();
                } catch (Exception ignored) {
                }
            }
            AppUsageTracker usageTimeService = AppUsageTracker.getInstance();
            // Only a package with a nonzero start time is being timed; otherwise there is nothing
            // to persist or reset.
            if (!TextUtils.isEmpty(usageTimeService.lastPackage) && usageTimeService.lastOpenElapsed != 0) {
                // Elapsed realtime restarts from zero on reboot, so the interval must become a
                // duration now; e.g. a start of 10000 and a clock of 70000 gives 60000.
                long elapsed = SystemClock.elapsedRealtime() - usageTimeService.lastOpenElapsed;
                if (elapsed > 0) {
                    String pkg = usageTimeService.lastPackage;
                    long openTime = usageTimeService.lastOpenTime;
                    // Persist the running usage so it can be committed after the next boot.
                    DataOutputStream dataOutputStream = null;
                    try {
                        // Mode 0 replaces any earlier au.dat, and the field order pkg, elapsed,
                        // openTime must match what BootCompletedAction reads.
                        dataOutputStream = new DataOutputStream(new BufferedOutputStream(context.openFileOutput("au.dat", Context.MODE_PRIVATE), 512));
                        dataOutputStream.writeUTF(pkg);
                        dataOutputStream.writeLong(elapsed);
                        dataOutputStream.writeLong(openTime);
                    } catch (Exception ignored) {
                    } finally {
                        if (dataOutputStream != null) {
                            try {
                                dataOutputStream.close();
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
                // Reset the tracked state whether or not the write succeeded, then persist it with
                // the shutdown time.
                usageTimeService.setLastPackage(null);
                usageTimeService.lastOpenElapsed = 0L;
                usageTimeService.lastOpenTime = 0L;
                usageTimeService.lastStopTime = 0L;
                usageTimeService.saveState(context, currentTimeMillis, true);
            }
            if (PrefWnd.isAppUsageV2Enabled()) {
                EventLogHelper.logEvent(1, currentTimeMillis, context);
            }
            BgSrvc.recordScreenOff(context, currentTimeMillis);
            Uri uri = HistoryStore.HISTORY_URI;
            PackageRegistry.getInstance().recordSample(2);
            DateFormats.reportEvent(context, "shutdown");
            return;
        }
        if ("android.os.action.POWER_SAVE_MODE_CHANGED".equals(action)) {
            Random random = RandomSource.RANDOM;
            boolean powerSaveMode = unnamed.CoroutineUtils.getApp().getPowerManager().isPowerSaveMode();
            int plugType = BatteryUtils.getPlugType();
            // Nested choice: 1 gives AC, 2 USB, 4 Wireless and anything else Battery; e.g. plug
            // type 2 is logged as usb.
            String plugName = plugType != 1 ? plugType != 2 ? plugType != 4 ? "Battery" : "Wireless" : "USB" : "AC";
            // The level fraction is scaled to a percent and truncated, so 0.876 becomes 87%.
            Diagnostics2.logEvent(context, "power save mode: " + powerSaveMode + ", cur pwr: " + plugName.toLowerCase() + ", " + ((int) (BatteryUtils.getBatteryLevel() * 100.0f)) + "%");
            return;
        }
        if ("android.os.action.DEVICE_IDLE_MODE_CHANGED".equals(action)) {
            Random random = RandomSource.RANDOM;
            Diagnostics2.logEvent(context, "device idle mode: " + unnamed.CoroutineUtils.getApp().getPowerManager().isDeviceIdleMode());
        } else if (UsageHistoryUtil.isApi33()) {
            if ("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED".equals(action)) {
                Random random = RandomSource.RANDOM;
                Diagnostics2.logEvent(context, "device light idle mode: " + unnamed.CoroutineUtils.getApp().getPowerManager().isDeviceLightIdleMode());
            }
        }
    }
}
