/*
 * The settings of the app's debug log (DebugLog): its tag and whether it writes at all. DEFAULT is
 * the one in force; StorageVolumes reads it before it writes a line.
 */
package unnamed;

public final class LogSettings {
    public static final LogSettings DEFAULT = new LogSettings(DebugLog.tag());

    public final String tag;

    public LogSettings(String tag) {
        this.tag = tag;
    }

    public boolean isEnabled() {
        return DebugLog.isLoggingEnabled();
    }
}
