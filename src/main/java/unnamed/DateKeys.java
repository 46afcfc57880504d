/*
 * The keys of the heart-beat store that LambdaDispatcher kind 14 trims (the role of Firebase's
 * HeartBeatInfoStorage over its preferences DataStore): counterKey is the stored heart-beat count
 * ("fire-count"), and every per-SDK entry is a set of day keys written by keyFor, the UTC calendar
 * day as "yyyy-MM-dd".
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateKeys {
    public static final StringKey counterKey = new StringKey("fire-count");

    private DateKeys() {
    }

    /** The UTC day of millis as "yyyy-MM-dd", e.g. 0 gives "1970-01-01". */
    public static synchronized String keyFor(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
