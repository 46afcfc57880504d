/*
 * Handles system broadcasts for shutdown and power state. On shutdown it leaves a flag file, saves
 * the session of the last opened app, clears the usage tracker and stops its scan task. It then
 * records a usage event and a screen-off time, sets the auth mode and logs the event. Power-save,
 * idle and light-idle changes are only written to the debug log.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;

public final class ShutdownReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("android.intent.action.ACTION_SHUTDOWN".equals(action)) {
                long currentTimeMillis = System.currentTimeMillis();
                // The flag file is created empty; failures are ignored so the rest of the shutdown
                // steps still run.
                File noBackupFilesDir = context.getNoBackupFilesDir();
                if (noBackupFilesDir != null) {
                    try {
                        new File(noBackupFilesDir, "shutdown_flag").createNewFile();
                    } catch (Exception unused) {
                    }
                }
                AppUsageTracker instance = AppUsageTracker.getInstance();
                // A session is saved only when a package is recorded and its open time is nonzero.
                if (!TextUtils.isEmpty(instance.lastPackage) && instance.lastOpenElapsed != 0) {
                    // Duration comes from the elapsed-realtime clock, for example 120000 now minus
                    // 100000 at open gives 20000 ms.
                    long elapsedRealtime = SystemClock.elapsedRealtime() - instance.lastOpenElapsed;
                    if (elapsedRealtime > 0) {
                        String pkg = instance.lastPackage;
                        long openTime = instance.lastOpenTime;
                        DataOutputStream dataOutputStream = null;
                        try {
                            // Mode 0 is Context.MODE_PRIVATE, which replaces the file. It
                            // therefore holds only the latest session: package name, duration,
                            // then open time.
                            dataOutputStream = new DataOutputStream(new BufferedOutputStream(context.openFileOutput("au.dat", Context.MODE_PRIVATE), 512));
                            dataOutputStream.writeUTF(pkg);
                            dataOutputStream.writeLong(elapsedRealtime);
                            dataOutputStream.writeLong(openTime);
                        } catch (Exception unused2) {
                        } finally {
                            if (dataOutputStream != null) {
                                try {
                                    dataOutputStream.close();
                                } catch (Throwable unused3) {
                                }
                            }
                        }
                    }
                    // The tracker is cleared even when the duration was not positive and nothing
                    // was written.
                    instance.setLastPackage(null);
                    instance.lastOpenElapsed = 0;
                    instance.lastOpenTime = 0;
                    instance.lastStopTime = 0;
                    instance.saveState(context, currentTimeMillis, true);
                }
                // Removing the tracker's scan task from the scheduler keeps it from running after
                // this point.
                AppGlobals.scheduler.remove((ScheduledTaskRunnable) instance.scanTask.target);
                AppUsageSettings settings = PrefsWnd.prefsHelper;
                // The usage event is recorded only when version 2 tracking is enabled.
                if (AppUsageSettings.isAppUsageV2Enabled()) {
                    EventQueries.recordEvent(1, currentTimeMillis, context);
                }
                BgSrvc.recordScreenOff(context, currentTimeMillis);
                Uri uri = HistoryStore.HISTORY_URI;
                PackageRegistry.getInstance().recordSample(2);
                DebugLog.logEvent(context, "shutdown");
            } else if ("android.os.action.POWER_SAVE_MODE_CHANGED".equals(action)) {
                StringBuilder sb = new StringBuilder("bg srvc: power save mode: ");
                sb.append(ObjectUtils.createDefault().getPowerManager().isPowerSaveMode());
                sb.append(", cur pwr: ");
                int plugType = BatteryUtils.getPlugType();
                // Maps plug type 1 to ac, 2 to usb, 4 to wireless, and any other value to battery.
                sb.append((plugType != 1 ? plugType != 2 ? plugType != 4 ? "Battery" : "Wireless" : "USB" : "AC").toLowerCase());
                sb.append(", ");
                // The level is scaled by 100 and truncated, so 0.456 is logged as 45%.
                sb.append((int) (BatteryUtils.getBatteryLevel() * 100.0f));
                sb.append("%");
                DebugLog.log(context, sb.toString());
            } else if ("android.os.action.DEVICE_IDLE_MODE_CHANGED".equals(action)) {
                DebugLog.log(context, "bg srvc: device idle mode: " + ObjectUtils.createDefault().getPowerManager().isDeviceIdleMode());
            } else if (DeviceFeatures2.isTiramisuOrLater() && "android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED".equals(action)) {
                DebugLog.log(context, "bg srvc: device light idle mode: " + ObjectUtils.createDefault().getPowerManager().isDeviceLightIdleMode());
            }
        }
    }
}
