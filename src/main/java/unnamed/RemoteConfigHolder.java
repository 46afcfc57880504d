/*
 * The app's remote-config manager ("blRemoteCfgManager"): one holder whose config is the default
 * FirebaseRemoteConfig, or null when Firebase cannot be set up. If the default FirebaseApp is not
 * initialized yet it is initialized from the application context first. Once the config exists its
 * fetch settings are set (60 s fetch timeout, 12 h minimum fetch interval). ready is set by
 * whoever finishes the first fetch (ImageUtils.initRemoteConfig).
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigHolder {
    public static final RemoteConfigHolder holder;

    /** The FirebaseRemoteConfig, or null. */
    public Object config;
    public boolean ready;

    private RemoteConfigHolder() {
    }

    static {
        RemoteConfigHolder config = new RemoteConfigHolder();

        init: {
            try {
                config.config = FirebaseRemoteConfig.getInstance();
            } catch (IllegalStateException e) {
                try {
                    String message = e.getMessage();
                    if (message != null && message.contains("Default FirebaseApp is not initialized")) {
                        BaseApplication application = BaseApplication.instance;
                        if (FirebaseApp.initializeApp(PlaceUtils.getInstance()) == null) {
                            PlaceUtils.reportError("blRemoteCfgManager()",
                                    new IllegalStateException("manually call FirebaseApp.initializeApp(Context) returns null",
                                    e));
                            break init;
                        }
                    }
                } catch (Throwable inner) {
                    BaseApplication application = BaseApplication.instance;
                    PlaceUtils.reportError("blRemoteCfgManager()", inner);
                }
            } catch (Exception e) {
                BaseApplication application = BaseApplication.instance;
                PlaceUtils.reportError("blRemoteCfgManager()", e);
                break init;
            }

            // Runs only when no error above ended initialization early
            try {
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) config.config;
                if (remoteConfig != null) {
                    remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                            .setFetchTimeoutInSeconds(60L)
                            .setMinimumFetchIntervalInSeconds(43200L)
                            .build());
                }
            } catch (Throwable ignored) {
            }
        }

        holder = config;
    }
}
