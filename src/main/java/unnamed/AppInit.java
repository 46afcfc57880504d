/*
 * Starts the ads SDK with the app id of AdConfig when the application has set one (main process).
 * The SDK answers when its adapters are initialized; the result is only logged.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

public abstract class AppInit {
    public static void init() {
        final String appId = AdConfig.appId;
        final BaseApplication app = BaseApplication.instance;
        if (appId == null || app == null) {
            return;
        }
        try {
            MobileAds.initialize(app, new InitializationConfig.Builder(appId).build(), new Listener());
        } catch (Throwable th) {
            DebugLog.log(app, "init ads sdk err", th, false);
        }
    }

    public static final class Listener implements OnAdapterInitializationCompleteListener {
        @Override
        public void onAdapterInitializationComplete(InitializationStatus status) {
            DebugLog.log(BaseApplication.instance, "ads sdk init: " + status.getAdapterStatusMap().size() + " adapters");
        }
    }
}
