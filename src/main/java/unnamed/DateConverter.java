/*
 * Base for Date converters: normalizeDate returns the date unchanged and the constructor ignores
 * its class argument.
 */
package unnamed;

import java.util.Date;

public abstract class DateConverter {
    public Date normalizeDate(Date date) {
        return date;
    }

    public DateConverter(Class type) {
    }

    public static final ClassToken DATE_TYPE_ADAPTER = new ClassToken(Date.class);
}
