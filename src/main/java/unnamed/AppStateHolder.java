package unnamed;

import java.util.ArrayList;
import java.util.Random;

public abstract class AppStateHolder {

    // Shared instance
    public static final PrefsEditor instance;

    static {
        PrefsEditor instance_ = new PrefsEditor();
        // The app-list role of PrefsEditor: output is the lock, owner the main MUA list, store the
        // last-24-hours list; debugEnabled marks them loaded (PrefsEditor.updateMuaCache fills them).
        instance_.output = new Object();
        instance_.owner = new ArrayList();
        instance_.store = new ArrayList();
        instance_.debugEnabled = false;

        BaseApplication application = BaseApplication.instance;
        if (application != null && (application.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Random random = AppBase.random;

            if (CoroutineUtils.defaultScope().isMainProcess) {
                instance_.debugEnabled = false;
            }
        }

        instance = instance_;
    }
}
