/*
 * The user's saved time modes (WeekdayMapper.configs, loaded from the "UserTimeModes" store and
 * replaced by ManageUserTimeModeWnd when it saves): findByName is the mode-name dialog's "name
 * already used" test.
 */
package unnamed;

import java.util.ArrayList;

public final class ModeList {
    private ModeList() {
    }

    /** The saved mode with this name, or null. */
    public static TimeModeConfig findByName(String name) {
        WeekdayMapper.ensureLoaded();
        ArrayList configs = WeekdayMapper.configs;
        synchronized (configs) {
            for (Object item : configs) {
                TimeModeConfig config = (TimeModeConfig) item;
                if (name != null && name.equals(config.getName())) {
                    return config;
                }
            }
        }
        return null;
    }
}
