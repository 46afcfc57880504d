package unnamed;

import java.util.concurrent.Executor;

public abstract class RemoteConfigHolder {
    public static final ConfigRef remoteConfig;

    static {
        ConfigRef config = new ConfigRef();

        init: {
            try {
                FirebaseAppRef app = FirebaseAppRef.getDefault();
                app.checkAlive();
                config.value = ((ConfigComponent) app.components.get(ConfigComponent.class)).getController();
            } catch (IllegalStateException e) {
                try {
                    String message = e.getMessage();
                    if (message != null && message.contains("Default FirebaseApp is not initialized")) {
                        BaseApplication application = BaseApplication.instance;
                        if (FirebaseAppRef.initialize(PlaceUtils.getInstance()) == null) {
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
                SettingsController2 controller = (SettingsController2) config.value;
                if (controller != null) {
                    FieldSchema schema = new FieldSchema((byte) 25);
                    Executor executor = controller.executor;
                    CompletableHelper.execute(new ConfigFetchTask(controller, schema), executor);
                }
            } catch (Throwable ignored) {
            }
        }

        remoteConfig = config;
    }
}
