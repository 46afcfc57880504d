/*
 * Stand-in for javax.mail.internet.MailDateFormat's private members that the app's copy of its
 * RFC 2822 parser (TaggedHolder's date-parser role: holder = the format) reaches: the class logger
 * and toDate (fields to a Date through the format's calendar: second 60 read as 59, set in UTC,
 * zone offset in minutes added, a day name that does not match the date rejected).
 */
package unnamed;

import com.sun.mail.util.MailLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.mail.internet.MailDateFormat;

public class CalendarCore extends MailDateFormat {
    public static final MailLogger logger = new MailLogger(MailDateFormat.class, "DEBUG", false, System.out);

    public static Date toDate(CalendarCore format, int dayName, int day, int month, int year, int hour, int minute,
            int second, int zone) {
        Calendar calendar = format.calendar;
        if (second == 60) {
            second = 59;
        }
        TimeZone saved = calendar.getTimeZone();
        try {
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
            calendar.clear();
            calendar.set(year, month, day, hour, minute, second);
            if (dayName != -1 && dayName != calendar.get(Calendar.DAY_OF_WEEK)) {
                throw new IllegalArgumentException("Inconsistent day-name");
            }
            calendar.add(Calendar.MINUTE, zone);
            return calendar.getTime();
        } finally {
            calendar.setTimeZone(saved);
        }
    }
}
