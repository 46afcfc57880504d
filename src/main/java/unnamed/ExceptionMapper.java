/*
 * Date conversion for the Material date picker, which works on UTC midnights: convertTime maps a
 * local time to the UTC midnight of the same calendar day.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

public final class ExceptionMapper {
    private ExceptionMapper() {
    }

    public static long convertTime(long localMillis) {
        Calendar local = Calendar.getInstance();
        local.setTimeInMillis(localMillis);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }
}
