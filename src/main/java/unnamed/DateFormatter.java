/*
 * Formats a time for the heart-beat diagnostics (TaggedHolder3.appendDiagnostics' "last app created:" line):
 * local date and time, "yyyy-MM-dd HH:mm:ss" (US digits); 0 reads "none".
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(long time) {
        if (time == 0L) {
            return "none";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time);
    }
}
