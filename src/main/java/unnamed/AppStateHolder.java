package unnamed;

import java.util.ArrayList;
import java.util.Random;

public abstract class AppStateHolder {

    // Shared instance
    public static final PrefsEditor instance;

    static {
        PrefsEditor instance_ = new PrefsEditor();
        instance_.lock = new Object();
        instance_.listeners = new ArrayList();
        instance_.pending = new ArrayList();
        instance_.enabled = false;

        BaseApplication application = BaseApplication.instance;
        if (BuildChecks.isDebugBuild()) {
            Random random = AppBase.random;

            if (CoroutineUtils.defaultScope().isMainProcess) {
                PrefsEditor.setEnabled(false);
            }
        }

        instance = instance_;
    }
}
