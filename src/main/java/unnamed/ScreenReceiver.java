/*
 * The power-log monitor of the main process (StartupTask kind 0 registers it once, after logging
 * "monitor enabled"): turns battery, plug and screen broadcasts into PackageRegistry samples with
 * the event bits that PackageRegistry.describeFlags names (16 plug, 32 unplug, 64 screen on,
 * 128 screen off, 0 a level change). Broadcasts are handled on its own background thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

public final class ScreenReceiver extends BroadcastReceiver {
    /** The registered monitor of this process, or null before StartupTask registered it. */
    public static volatile ScreenReceiver instance;

    /** The handler of the monitor's thread, on which onReceive runs. */
    public final Handler handler;
    /** Battery percent of the last broadcast, -1 before the first; level samples are taken on change only. */
    private int lastLevel = -1;
    /** The last screen event recorded (64 on, 128 off, 0 none), so USER_PRESENT adds no second "screen on". */
    private int lastScreenEvent;

    public ScreenReceiver() {
        HandlerThread thread = new HandlerThread("pwr_monitor");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        PackageRegistry registry = PackageRegistry.getInstance();
        switch (intent.getAction()) {
            case Intent.ACTION_BATTERY_CHANGED: {
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", 100);
                int percent = level < 0 || scale <= 0 ? -1 : level * 100 / scale;
                if (percent != lastLevel) {
                    lastLevel = percent;
                    // The sticky broadcast on registering brings the level just sampled (StartupTask's "monitor enabled").
                    if (!isInitialStickyBroadcast()) {
                        registry.recordSample(0);
                    }
                }
                break;
            }
            case Intent.ACTION_POWER_CONNECTED:
                registry.recordSample(16);
                break;
            case Intent.ACTION_POWER_DISCONNECTED:
                registry.recordSample(32);
                break;
            case Intent.ACTION_SCREEN_ON:
                lastScreenEvent = 64;
                registry.recordSample(64);
                break;
            case Intent.ACTION_USER_PRESENT:
                // An unlock implies the screen is on; it is logged only when SCREEN_ON was not.
                if (lastScreenEvent != 64) {
                    lastScreenEvent = 64;
                    registry.recordSample(64);
                }
                break;
            case Intent.ACTION_SCREEN_OFF:
                lastScreenEvent = 128;
                registry.recordSample(128);
                break;
            default:
                break;
        }
    }
}
