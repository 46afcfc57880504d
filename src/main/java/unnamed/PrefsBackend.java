/*
 * The SharedPreferences file behind one HeartBeatStorage heart-beat storage. Read failures are reported
 * once per file through logError, as CacheStore does for its MMKV files.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsBackend {
    public final SharedPreferences prefs;
    public final String fileName;
    public volatile boolean errorReported;

    public PrefsBackend(SharedPreferences prefs, String fileName) {
        this.prefs = prefs;
        this.fileName = fileName;
    }

    /** Reports only the first failure of this file; the message names the file and the tag. */
    public final void logError(String tag, Throwable e) {
        if (this.errorReported) {
            return;
        }
        this.errorReported = true;
        DebugLog.reportError(null, new RuntimeException("file:" + this.fileName + ", tag=" + tag + ", " + e.getMessage(), e));
    }
}
