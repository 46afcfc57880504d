/*
 * Stand-in for material's package-private datepicker UtcDates: today() is getTodayCalendar, today's
 * date at midnight in a UTC calendar (TaskRunnable kind 15 formats it as the example date).
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

public final class DateHelper {
    private DateHelper() {
    }

    public static Calendar today() {
        Calendar local = Calendar.getInstance();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc;
    }
}
