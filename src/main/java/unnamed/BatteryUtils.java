/*
 * Reads battery state from the battery-changed intent: getPlugType maps the plug source to a small
 * code, and getBatteryLevel turns level and scale into a fraction from 0 to 1. On devices where a
 * specific charge-counter file exists, getBatteryLevel prefers the value from readChargeCounter
 * instead. chargeCounterState caches whether that file exists, so the check runs only once per
 * process.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public abstract class BatteryUtils {

    /**
     * Returns 2 for USB, 1 for AC or wireless, and 0 for any other plugged value, a missing extra,
     * or when no battery intent is returned.
     */
    public static int getPlugType() {
        int rc = 0;
        final Intent batteryIntent = ReceiverHelper.registerReceiverSafely(CoroutineUtils.getAppContext(), null,
            batteryChangedFilter);
        // Are we charging / charged?
        if (batteryIntent != null) {
            int plugIntent = batteryIntent.getIntExtra("plugged", 0);
            switch (plugIntent) {
                case BatteryManager.BATTERY_PLUGGED_USB:
                    rc = 2;
                    break;
                case BatteryManager.BATTERY_PLUGGED_AC:
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    rc = 1;
                    break;
                default:
                    rc = 0;
            }
        }
        return rc;
    }
    public static final IntentFilter batteryChangedFilter = new IntentFilter( "android.intent.action.BATTERY_CHANGED" );

    // 0 = not checked yet, 1 = charge counter file exists, -1 = it does not
    public static int chargeCounterState;

    public static float getBatteryLevel() {
        final Intent batteryIntent = ReceiverHelper.registerReceiverSafely(CoroutineUtils.getAppContext(), null,
            batteryChangedFilter);
        if (batteryIntent == null) {
            return 0;
        }
        try {
            float rc;
            // Level is clamped into 0..scale, so level 45 with scale 100 gives 0.45 and level 120
            // gives 1.0.
            int level = Math.max(0, Math.min(batteryIntent.getIntExtra("scale", 100),
                batteryIntent.getIntExtra("level", 0)));
            final int scale = batteryIntent.getIntExtra("scale", 100);
            // Make it between 0-1
            rc = (float) level / (float) scale;
            // Only the first call probes the file; later calls reuse the cached 1 or -1.
            if (chargeCounterState == 0) {
                if (new File("/sys/devices/platform/cpcap_battery/power_supply/battery/charge_counter")
                    .exists()) {
                    chargeCounterState = 1;
                } else {
                    chargeCounterState = -1;
                }
            }
            if (chargeCounterState == 1) {
                float counter = readChargeCounter();
                // A NaN (read or parse failure) or a 0 keeps the intent-based fraction; any other
                // counter value replaces it.
                if (!Float.isNaN(counter) && counter != 0) {
                    rc = counter;
                }
            }
            return rc;
        } catch (Throwable err) {
            return 0;
        }
    }

    /**
     * Parses the file's first line as an integer percentage, clamps it to 0..100 and divides by
     * 100, so "87" gives 0.87 and "150" gives 1.0; a missing file, an empty line or a non-number
     * yields NaN.
     */
    public static float readChargeCounter() {
        float rc;
        DataInputStream is = null;
        try {
            is = new DataInputStream(
                new BufferedInputStream(
                    new FileInputStream(
                        "/sys/devices/platform/cpcap_battery/power_supply/battery/charge_counter"),
                    256));
            final String counterString = is.readLine();
            is.close();
            final int counter = Integer.parseInt(counterString);
            int level = Math.max(0, Math.min(100, counter));
            rc = (float) level / (float) 100;
        } catch (Exception err) {
            rc = Float.NaN;
        } finally {
            // Closes the stream when an exception skipped the earlier close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException closeErr) {
                }
            }
        }
        return rc;
    }
}
