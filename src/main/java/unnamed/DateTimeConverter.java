/*
 * Dates between the Material date picker and the app: the picker selects days as UTC midnights;
 * toUtc turns such a day back into the app's local midnight of the same calendar date (the inverse
 * of ExceptionMapper.convertTime).
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

public final class DateTimeConverter {
    private DateTimeConverter() {
    }

    public static long toUtc(long pickerMillis) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(pickerMillis);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return local.getTimeInMillis();
    }
}
