/*
 * A Runnable that records an initialization event on the host of an AppState, stamped with a
 * timestamp captured at construction. The constructor used sets the variant byte, and run switches
 * on it: the three-argument constructor gives variant 0, which checks feature flags first, and the
 * two-argument one gives variant 1, which always logs sdk_init.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class SdkInitTask implements Runnable {
    public final byte variant;
    public final AppState appState;
    public final long timestamp;

    public SdkInitTask(AppState domainService, long timestamp) {
        this.variant = 1;
        this.appState = domainService;
        this.timestamp = timestamp;
    }

    public SdkInitTask(AppMeasurementDynamiteService appMeasurementDynamiteService, AppState domainService, long timestamp) {
        this.variant = 0;
        this.appState = domainService;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        ConfigSettings configSettings;
        int i = this.variant;
        long timestamp = this.timestamp;
        AppState domainService = this.appState;
        switch (i) {
            case 0:
                ServiceHost folder = domainService.host;
                configSettings = domainService.settings;
                // The legacy flag logs legacy_initialize with no timestamp and does not return, so
                // one run can log both events.
                if (configSettings.isFlagEnabled(null, FlagKeys.LEGACY_INIT)) {
                    // prepareHost runs before every log call on the host.
                    AppState.prepareHost(folder);
                    folder.logEvent("legacy_initialize");
                }
                // sdk_init needs both flags; if either is off, variant 0 ends without logging it.
                if (configSettings.isFlagEnabled(null, FlagKeys.SDK_INIT) && configSettings.isFlagEnabled(null, FlagKeys.SDK_INIT_FALLBACK)) {
                    AppState.prepareHost(folder);
                    folder.logEventAt(timestamp, "sdk_init");
                    return;
                }
                return;
            // Any variant other than 0 logs sdk_init with no flag check.
            default:
                ServiceHost folder2 = domainService.host;
                AppState.prepareHost(folder2);
                folder2.logEventAt(timestamp, "sdk_init");
                return;
        }
    }
}
