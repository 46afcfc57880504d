/*
 * The category import's name for ExportHelper's working-flag and log helpers (TaskSuspendLambda
 * kinds 12 and 13): the shared log buffer (logBuffer), log/reset on it, setWorkingFlag/clearFlag
 * claim and drop the no-backup working flag file, and release ends the claim.
 */
package unnamed;

import android.content.Context;

public abstract class WorkLog extends ExportHelper {

    public static void log(String message) {
        appendLog(message);
    }

    public static void reset() {
        clearLog();
    }

    public static boolean setWorkingFlag(Context context) {
        return createWorkingFile(context);
    }

    public static void clearFlag(Context context) {
        deleteWorkingFile(context);
    }

    /**
     * Called after clearFlag on every way out of the import. The flag file is the only claim the
     * import holds, so there is nothing more to hand back; the log stays for the result toast.
     */
    public static void release() {
    }
}
