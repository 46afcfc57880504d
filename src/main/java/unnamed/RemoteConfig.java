/*
 * The app's Firebase Remote Config: client is the FirebaseRemoteConfig of the default Firebase
 * app, or null when Firebase is not set up in this process (then ready is false and callers keep
 * their built-in defaults).
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfig {
    public final Object client;
    public final boolean ready;

    public RemoteConfig(Object client) {
        this.client = client;
        this.ready = client != null;
    }

    public static RemoteConfig getInstance() {
        FirebaseRemoteConfig config = null;
        try {
            BaseApplication app = BaseApplication.instance;
            if (app != null && !FirebaseApp.getApps(app).isEmpty()) {
                config = FirebaseRemoteConfig.getInstance();
            }
        } catch (Throwable th) {
            DebugLog.log(BaseApplication.instance, "remote config err", th, false);
        }
        return new RemoteConfig(config);
    }
}
