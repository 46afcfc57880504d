/*
 * Text of the two app logs a log page shows: the main log (first page) and the background
 * process's log (second page). AppLogWnd.LogTextProvider reads them from the log stores.
 */
package unnamed;

import android.content.Context;

public abstract class LogTextSource {
    public abstract String getMainLog(Context ctx);

    public abstract String getBgLog(Context ctx);
}
